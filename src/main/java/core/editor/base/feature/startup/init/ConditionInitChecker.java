/*
 * Reports the condition as met exactly when ConditionGate.isSatisfied() returns true.
 */
package core.editor.base.feature.startup.init;

public final class ConditionInitChecker implements app.editor.photo.edit.common.Condition
{
    @Override
    public boolean isMet()
    {
        return core.editor.base.feature.rule.gate.ConditionGate.isSatisfied();
    }
}
