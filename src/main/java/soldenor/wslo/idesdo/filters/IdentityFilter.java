/*
 * ShaderFilter that adds no uniforms, only a name taken from the runtime class and its own up/down
 * flip flag, which starts false.
 */
package soldenor.wslo.idesdo.filters;

public class IdentityFilter extends ShaderFilter {
   public String className;
   public boolean enabled;

   public IdentityFilter() {
      String simpleName = this.getClass().getSimpleName();
      this.className = simpleName;
      this.getClass().getName();
   }

   @Override
   public boolean getUpDownFlip() {
      return this.enabled;
   }

   @Override
   public void setUpDownFlip(boolean enabled) {
      this.enabled = enabled;
   }

   @Override
   public String getSimpleName() {
      return this.className;
   }
}
