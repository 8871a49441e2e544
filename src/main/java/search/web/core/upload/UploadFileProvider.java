/*
 * An empty FileProvider subclass, giving the app its own provider class.
 */
package search.web.core.upload;

import androidx.core.content.FileProvider;

public class UploadFileProvider extends FileProvider {
}
