/*
 * Holds one album row's cover, name and media-count views for an adapter. The views are found
 * once, when the holder is made, so binding can set them directly.
 */
package soldenor.idaeo.deassof.idesdo.albumlist;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.common.base.ui.BaseRecyclerAdapter;
import com.media.gallery.core.ViewIds;

public final class AlbumViewHolder extends BaseRecyclerAdapter.ViewHolder {

  public final ImageView albumCover;

  public final TextView albumName;

  public final TextView mediaCount;

  /**
   * Each lookup casts the result of findViewById. A layout lacking one of these ids leaves that
   * field null.
   */
  public AlbumViewHolder(final View v) {
    super(v);

    this.albumCover = (ImageView) v.findViewById(ViewIds.album_cover);
    this.albumName = (TextView) v.findViewById(ViewIds.album_name);
    this.mediaCount = (TextView) v.findViewById(ViewIds.album_media_count);
  }

  public final ImageView getAlbumCover() {
    return this.albumCover;
  }

  public final TextView getAlbumName() {
    return this.albumName;
  }

  public final TextView getMediaCount() {
    return this.mediaCount;
  }
}
