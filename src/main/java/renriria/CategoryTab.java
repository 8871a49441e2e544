/*
 * Extends ForegroundService and adds only an empty public no-argument constructor.
 */
package renriria;

import downloader.engine.core.ForegroundService;

public class CategoryTab extends ForegroundService {
    public CategoryTab() {
    }
}
