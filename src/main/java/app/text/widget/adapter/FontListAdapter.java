/*
 * Lists font file names in a RecyclerView, shows each name without its extension in its own
 * typeface, and reports the chosen font. onCreateViewHolder inflates the item layout, and
 * FontViewHolder finds its TextView. onBindViewHolder sets the selection, label and typeface, then
 * installs a click handler. Typefaces come from Companion.getTypeface, which maps the default-font
 * string resource to the bold default typeface and every other name to TypefaceCache. A click
 * stores the position, rebinds all items through notifyDataSetChanged, and hands the typeface and
 * position to the OnFontSelectListener.
 */
package app.text.widget.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collection;

public final class FontListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    
    public static final Companion Companion = new Companion();
    /**
     * This starts at 0, Java's default for int, so the first font shows as selected until
     * setSelectedPosition or a click changes it.
     */
    public int selectedPosition;
    public FontListAdapter.OnFontSelectListener listener;
    public ArrayList<String> fontNames;
    
    @Override
    public int getItemCount() {
        Collection items = (Collection)this.fontNames;
        int count = 0;
        // A null list and an empty list both report zero items.
        if ((items == null || items.isEmpty()) == false) {
            items = (Collection)this.fontNames;
            count = items.size();
        }
        
        return count;
    }
    
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {

        if (holder instanceof FontListAdapter.FontViewHolder) {
            FontViewHolder vh = (FontViewHolder) holder;

            TextView selectedView = vh.getTextView();
            if (selectedView != null) {
                selectedView.setSelected(this.selectedPosition == i);
            }

            ArrayList<String> names = this.fontNames;
            String name = names == null ? null : names.get(i);
            if (name != null) {
                // Show the font file name without its extension.
                int dotIndex = name.indexOf(".");
                // indexOf finds the first dot, so "Open.Sans.ttf" shows as "Open"; a name with no
                // dot is shown whole.
                if (dotIndex != -1) {
                    TextView nameView = ((FontListAdapter.FontViewHolder)holder).getTextView();
                    if (nameView != null) {
                        String baseName = name.substring(0, dotIndex);
                        nameView.setText((CharSequence)baseName);
                    }
                } else {
                    TextView nameView = ((FontListAdapter.FontViewHolder)holder).getTextView();
                    if (nameView != null) {
                        nameView.setText((CharSequence)name);
                    }
                }

                TextView fontView;
                Context context;
                if ((fontView = ((FontListAdapter.FontViewHolder)holder).getTextView()) != null) {
                    Companion companion = FontListAdapter.Companion;
                    TextView contextView;
                    if ((contextView = ((FontListAdapter.FontViewHolder)holder).getTextView()) != null) {
                        // The context comes from the same TextView, which is non-null here, so
                        // getTypeface always receives a context during bind.
                        context = contextView.getContext();
                    } else {
                        context = null;
                    }

                    // The typeface may be null when the font file cannot be loaded.
                    fontView.setTypeface(companion.getTypeface(context, name));

                }
            }
            // A null name still lets a click move the selection, but the listener is then never
            // called.
            String fontData = name;

            holder.itemView.setOnClickListener((View.OnClickListener)(new View.OnClickListener() {
                public final void onClick(View it) {
                    selectedPosition = i;
                    notifyDataSetChanged();
                    if (fontData != null) {
                        OnFontSelectListener fontListener = listener;
                        if (fontListener != null) {
                            FontListAdapter.Companion companion = FontListAdapter.Companion;
                            TextView textView;
                            Context ctx;
                            if ((textView = ((FontListAdapter.FontViewHolder) holder).getTextView()) == null) {
                                ctx = null;
                            } else {
                                ctx = textView.getContext();
                            }

                            // The typeface is looked up again at click time with the captured
                            // position i; repeated names are served from TypefaceCache.
                            Typeface typeface = companion.getTypeface(ctx, fontData);
                            fontListener.onFontSelected(typeface, i);
                        }
                    }
                }
            }));
        }
    }
    
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(Layouts.font_item_view, parent, false);
        return (RecyclerView.ViewHolder)(new FontViewHolder(view));
    }
    
    public final void setOnFontSelectListener(FontListAdapter.OnFontSelectListener fontTypeFaceSelectListener) {
        this.listener = fontTypeFaceSelectListener;
    }
    
    /**
     * A negative position is ignored and the current selection is kept; the adapter is not
     * notified.
     */
    public final void setSelectedPosition(int position) {
        if (position >= 0) {
            this.selectedPosition = position;
        }
    }
    
    /**
     * The previous list is emptied in place before the new one is stored, so other holders of that
     * list see it empty.
     */
    public final void setFontNames(ArrayList<String> data) {
        ArrayList<String> oldNames = this.fontNames;
        if (oldNames != null) {
            oldNames.clear();
        }
        this.fontNames = data;
    }
    
    public static interface OnFontSelectListener {
        void onFontSelected(Typeface typeface, int position);
    }
    
    public static final class Companion {
        
        public Companion() {
        }
        
        /**
         * The context must be non-null because the resource string is read first. A name equal to
         * that string yields Typeface.DEFAULT_BOLD without touching any file. Any other name,
         * including null, goes to TypefaceCache, which returns null for null or empty names.
         */
        public final Typeface getTypeface(Context context, String fontName) {
            Typeface typeface;
            if (TextUtils.equals((CharSequence)fontName, (CharSequence)context.getString(Strings.default_font))) {
                typeface = Typeface.DEFAULT_BOLD;
            } else {
                typeface = TypefaceCache.Companion.loadTypeface(context, fontName);
            }
            
            return typeface;
        }
    }
    
    public static final class FontViewHolder extends RecyclerView.ViewHolder {
        public TextView textView;
        
        public final TextView getTextView() {
            return this.textView;
        }
        
        public FontViewHolder(View itemView) {
            super(itemView);
            // This is null if the layout lacks this id, and every caller of getTextView checks for
            // that.
            this.textView = (TextView)itemView.findViewById(Ids.font_view);
        }
    }
}
