/*
 * Horizontal bar of six crop-ratio buttons that keeps one CropType highlighted and reports the
 * user's choices. init inflates the layout and sizes each button's top icon to 30 dp. It registers
 * this bar as every button's click listener and then selects CROP_TYPE_FREE. onClick is throttled
 * by ClickGuard and maps the tapped id to a CropType. selectCropType then recolors the old and new
 * buttons through setCropType and notifies the CropListener. updateButtonColor reads the button
 * fields that setupButton fills, so a button must be set up before it can be highlighted.
 */
package renriria;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solvidor.xprojects.R;

import app.camera.sdk.core.capture.crop.CropType;
import app.common.base.core.event.ClickGuard;
import app.core.common.util.display.DensityUtils;

public class CropRatioBar extends LinearLayout implements View.OnClickListener{

    public TextView freeButton;
    public TextView ratio11Button;
    public TextView ratio34Button;
    public TextView ratio43Button;
    public TextView ratio916Button;
    public TextView ratio169Button;
    /**
     * Starts as FREE, so the first setCropType call un-highlights the FREE button before it
     * highlights the requested one.
     */
    public CropType cropType=CropType.CROP_TYPE_FREE;
    public CropListener listener=null;
 public    CropRatioBar(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        init(context);
    }
    /**
     * Un-highlights the previous type first and highlights the new one second, so choosing the
     * current type again leaves it highlighted. The field is assigned last so the first call still
     * sees the old value. This method does not notify the listener.
     */
    public void setCropType(CropType type)
    {
     updateButtonColor(cropType,false);
     updateButtonColor(type,true);
     cropType=type;
    }
    /**
     * Saves the view in the field that matches its id so updateButtonColor can find it by type. An
     * id missing from the switch still gets its icon and listener but can never be highlighted.
     * setCompoundDrawables draws with the bounds already set, so the icon is iconSize pixels
     * square above the text.
     */
    public final void  setupButton(int id,int iconSize,int iconId)
    {
        TextView btn= findViewById(id);

        switch (id)
        {
            case R.id.l6:
                freeButton=btn;
                break;
            case R.id.l1:
                ratio11Button=btn;
                break;
            case R.id.l2:
                ratio34Button=btn;
                break;
            case R.id.l3:
                ratio43Button=btn;
                break;
            case R.id.l4:
                ratio916Button=btn;
                break;
            case R.id.l0:
                ratio169Button=btn;
                break;
            default:
                break;
        }
        Drawable drawable=getResources().getDrawable(iconId);
        drawable.setBounds(0,0,iconSize,iconSize);
        btn.setCompoundDrawables(null,drawable,null,null);
        btn.setOnClickListener(this);
    }
    /**
     * If the type has no case, or its button has not been set up, btn stays null and nothing
     * changes. gp is the selected color and h0 the unselected one.
     */
    public final void updateButtonColor(CropType type,  boolean selected)
    {
        TextView btn=null;
        switch (type)
        {
            case CROP_TYPE_FREE:
                btn=freeButton;
                break;
            case CROP_TYPE_1_1:
                btn=ratio11Button;
                break;
            case CROP_TYPE_3_4:
                btn=ratio34Button;
                break;
            case CROP_TYPE_4_3:
                btn=ratio43Button;
                break;
            case CROP_TYPE_9_16:
                btn=ratio916Button;
                break;
            case CROP_TYPE_16_9:
                btn=ratio169Button;
                break;

            default:
                break;
        }
        if(btn!=null){
            btn.setTextColor(getResources().getColor((selected)?R.color.gp:R.color.h0));
        }
    }

    @Override
    public void onClick(View v)
    {
        // A tap that ClickGuard rejects is dropped and the selection stays as it was.
        if(!ClickGuard.isClickAllowed())
        {
            return;
        }
        switch (v.getId())
        {
            case R.id.l6:
                selectCropType(CropType.CROP_TYPE_FREE);
                break;
            case R.id.l1:
                selectCropType(CropType.CROP_TYPE_1_1);
                break;
            case R.id.l2:
                selectCropType(CropType.CROP_TYPE_3_4);
                break;
            case R.id.l3:
                selectCropType(CropType.CROP_TYPE_4_3);
                break;
            case R.id.l4:
                selectCropType(CropType.CROP_TYPE_9_16);
                break;
            case R.id.l0:
                selectCropType(CropType.CROP_TYPE_16_9);
                break;
            default:
                break;
        }
    }

    public final void init(Context context)
    {
        LinearLayout.inflate(context, R.layout.yg, this);
        // 30 dp becomes the pixel side of each square icon; at density 3 that is 90 px.
        int iconSize=DensityUtils.dpToPx(context,30.0F);
        setupButton(R.id.l6,iconSize, R.drawable.a9l);
        setupButton(R.id.l1,iconSize, R.drawable.a9h);
        setupButton(R.id.l2,iconSize, R.drawable.a9i);
        setupButton(R.id.l3,iconSize, R.drawable.a9j);
        setupButton(R.id.l4,iconSize, R.drawable.a9k);
        setupButton(R.id.l0,iconSize, R.drawable.a9g);
        // Runs after all six buttons are set up, so the FREE button field is set and can be
        // highlighted.
        setCropType(CropType.CROP_TYPE_FREE);
    }

    public  void setCropListener(CropListener listenter)
    {
        this.listener=listenter;
    }
    /**
     * Handles user selections. The listener is called after the highlight changes, and it is
     * called even when the type equals the current one.
     */
    public final void selectCropType(CropType ratio)
    {
        setCropType(ratio);
        if(listener!=null)
        {
            listener.onCropTypeSelected(ratio);
        }
    }

    public interface  CropListener{
         void  onCropTypeSelected(CropType ratio);

    }
}
