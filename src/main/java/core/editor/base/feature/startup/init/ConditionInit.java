/*
 * Registers a HostAdapter as watcher and a ConditionInitChecker as the condition with
 * ConditionCenter. The condition result therefore comes from ConditionGate.
 */
package core.editor.base.feature.startup.init;

public final class ConditionInit
{
    public static final ConditionInit INSTANCE = new ConditionInit();

    public final void init()
    {
        core.filter.engine.base.api.ConditionCenter.INSTANCE.attachWatcher(new core.editor.base.feature.adapter.HostAdapter());
        core.filter.engine.base.api.ConditionCenter.INSTANCE.setCondition(new core.editor.base.feature.startup.init.ConditionInitChecker());
    }
}
