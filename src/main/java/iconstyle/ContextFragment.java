/*
 * Builds its page in code: a row of up to four launcher-app icons, then a radio group of four
 * stroke options whose changes go to an OptionCheckListener made with this fragment and 1.
 * updatePreview draws each icon into a new bitmap and adds a circle in the style's colour. It
 * reads style when called, so it must run again after style changes for the preview to follow.
 */
package iconstyle;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.fragment.app.Fragment;
import androidx.palette.graphics.Palette;

import com.model.x.launcher.R;

import java.util.ArrayList;
import java.util.List;

import folder.OptionCheckListener;

/**
 * The icon style page: edits the style (the icons' stroke: none, translucent, white or taken from
 * each icon) and shows a preview of it on a few of the installed apps' icons.
 */
public class ContextFragment extends Fragment {
    public IconStyle style = new IconStyle();
    private final List<Drawable> mIcons = new ArrayList<>();
    private final List<ImageView> mPreviews = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout page = new LinearLayout(requireContext());
        page.setOrientation(LinearLayout.VERTICAL);
        LinearLayout preview = new LinearLayout(requireContext());
        PackageManager pm = requireContext().getPackageManager();
        // Takes launcher activities in the order the package manager lists them. mIcons and
        // mPreviews grow together, so index i in one matches index i in the other.
        for (ResolveInfo app : pm.queryIntentActivities(new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER), 0)) {
            // The check comes before adding, so there are at most four icons; with fewer launcher
            // apps the row simply has fewer.
            if (mIcons.size() == 4) {
                break;
            }
            mIcons.add(app.loadIcon(pm));
            ImageView view = new ImageView(requireContext());
            mPreviews.add(view);
            preview.addView(view, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        }
        page.addView(preview);
        RadioGroup strokes = new RadioGroup(requireContext());
        // ids and names are parallel arrays: button i gets ids[i] and names[i].
        int[] ids = {R.id.none, R.id.translucent, R.id.stroke_white, R.id.stroke_auto_fit};
        String[] names = {"None", "Translucent", "White", "Auto"};
        for (int i = 0; i < ids.length; i++) {
            RadioButton button = new RadioButton(requireContext());
            button.setId(ids[i]);
            button.setText(names[i]);
            strokes.addView(button);
        }
        strokes.setOnCheckedChangeListener(new OptionCheckListener(this, 1));
        page.addView(strokes);
        // Runs after the previews exist; called any earlier, its loop would find no views and draw
        // nothing.
        updatePreview();
        return page;
    }

    /** Redraws the preview icons with the current style. */
    public void updatePreview() {
        int size = (int) getResources().getDimension(R.dimen.app_icon_size);
        Paint stroke = new Paint(Paint.ANTI_ALIAS_FLAG);
        stroke.setStyle(Paint.Style.STROKE);
        // The stroke is a sixteenth of the icon size. At 64 px it is 4 px wide and the circle's
        // radius is 32 - 4 = 28, so the stroke, centred on that radius, spans 26 to 30 and stays
        // inside the bitmap.
        stroke.setStrokeWidth(size / 16F);
        for (int i = 0; i < mPreviews.size(); i++) {
            Bitmap bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            Drawable icon = mIcons.get(i);
            icon.setBounds(0, 0, size, size);
            icon.draw(canvas);
            // Auto-fit takes each icon's dominant Palette colour, or white when Palette finds
            // none; otherwise the fixed strokeColor is used.
            int color = style.strokeAutoFit ? Palette.from(bitmap).generate().getDominantColor(Color.WHITE) : style.strokeColor;
            // Colour 0 means no stroke, so the circle is skipped and only the icon shows.
            if (color != 0) {
                stroke.setColor(color);
                canvas.drawCircle(size / 2F, size / 2F, size / 2F - stroke.getStrokeWidth(), stroke);
            }
            mPreviews.get(i).setImageBitmap(bitmap);
        }
    }
}
