/*
 * Kotlin Function0 used as the initializer of StrategyParser's lazy listener queue. Each invoke()
 * returns a new empty ArrayList, and the SYNCHRONIZED lazy delegate calls it once.
 */
package trade.hulk2.strategy;

import com.getkeepsafe.relinker.ReLinker;

import java.util.ArrayList;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ListenersInitializer extends Lambda<ArrayList<ReLinker.LoadListener>> implements
    Function0<ArrayList<ReLinker.LoadListener>> {

  public static final ListenersInitializer INSTANCE = new ListenersInitializer();

  @Override
  public final ArrayList<ReLinker.LoadListener> invoke() {
    return new ArrayList<ReLinker.LoadListener>();
  }

  public ListenersInitializer() {
    super(0);
  }

}
