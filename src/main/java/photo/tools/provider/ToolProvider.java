package photo.tools.provider;

import java.util.List;

import soldenor.solsaro.wsjsd.ProviderResult;

/** Gives the menu entries of a tool strip for a level of the menu. */
public interface ToolProvider {
    List<ProviderResult> getResults(int level);
}
