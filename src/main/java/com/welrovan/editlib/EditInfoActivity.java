/*
 * Lets the user change a launcher item's title and icon, then reports the result as a broadcast
 * limited to the app's own package. start() packs the item id, title, current and original
 * bitmaps, component and flags into an Intent. onCreate reads them back, prepares a temp file
 * under the change-icon directory and fills a four-column template grid. New icons come through
 * onActivityResult, which either hands a picked image to loadIcon or decodes raw icon bytes; both
 * paths update iconBitmap, currentBitmap and the preview together and uncheck the reset box. The
 * OK button broadcasts the chosen bitmap and title, and onDestroy deletes the temp file.
 */
package com.welrovan.editlib;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Parcelable;
import android.text.InputType;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.PickVisualMediaRequest;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.click2.PrimeUserManager;

import com.liblauncher.ToolbarActivity;
import com.model.x.launcher.R;
import com.umeng.analytics.MobclickAgent;

import d2.DensityHelper;

import d3.IconChangeStore;
import d3.ResetCheckListener;
import d3.TemplateSpanLookup;
import d3.IconSelectionCallback;
import d3.TemplateHolder;
import d3.TemplateAdapter;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.ArrayList;

import prefs.PrefsHelper;

import r4.BitmapUtils;

/**
 * Serves as the click listener for its two buttons and as the editor-action and focus listener for
 * the name field, so those callbacks below only see events from views wired in onCreate.
 */
public class EditInfoActivity extends ToolbarActivity implements View.OnClickListener,
        TextView.OnEditorActionListener,
        View.OnFocusChangeListener {
    /**
     * Base directory cached in a static field, filled lazily by getChangeIconDir and reused by
     * later calls in the same process.
     */
    public static String externalPath = null;
    /**
     * Application context set by setAppContext; getChangeIconDir reads it only while externalPath
     * is still empty.
     */
    public static Context appContext;
    public ActivityResultLauncher<PickVisualMediaRequest> pickMediaLauncher;
    public Bitmap currentBitmap;
    public Bitmap lastBitmap;
    public Bitmap iconBitmap;
    /**
     * Unchanged icon passed in by the caller; onClick sends it back when a reset has no stored
     * icon change.
     */
    public Bitmap originBitmap;
    public RecyclerView templateList;
    public EditText nameEdit;
    public ImageView iconView;
    public Button cancelButton, okButton;
    public long iconId;
    public CheckBox launcherCheckBox;
    public CheckBox resetCheckBox;
    public InputMethodManager inputMethodManager;
    public boolean launcherState = false;
    /**
     * Set true in onCreate when the launcher checkbox is shown, and sent as the isApplyInDrawer
     * extra on OK.
     */
    public boolean applyInDrawer = false;
    /**
     * When true, onClick may send originBitmap instead of the previewed icon.
     */
    public boolean isReset = false;
    /**
     * Cleared each time a new icon is loaded from a picker or from icon bytes.
     */
    public boolean iconDirty = false;
    public ComponentName componentName;
    /**
     * Path of the "temp_icon" file in the change-icon directory; loadIcon overwrites it and
     * onDestroy deletes it.
     */
    public String tempPath;
    public boolean isShortcut;
    public boolean isRegularColor = false;
    /**
     * Its items list is cleared and refilled with template drawable ids in onCreate before the
     * adapter is built.
     */
    public final TemplateHolder templateHelper = new TemplateHolder(this);
    public TemplateAdapter templateAdapter;
    public final IconSelectionCallback selectionCallback = new IconSelectionCallback();

    public final int[] tintColors = {-8223502, -10968978, -5719222, -25342, -2664618, -2659506,
            -8953887, -12954431, -10968978, -8223502, -10968978
    };

    /**
     * When set, a request 16 that ends without RESULT_OK still loads this Uri.
     */
    public Uri pendingImageUri = null;

    /**
     * Returns the base path plus "/.changeicon". The base is resolved once: the app's external
     * files directory if present, else the external storage root. For example, a files directory
     * of /storage/x/files yields /storage/x/files/.changeicon.
     */
    public static String getChangeIconDir() {
        StringBuilder sb = new StringBuilder();
        sb.append("");
        // The lookup runs only while no base is cached and a context is known, so later calls
        // reuse the first answer.
        if (TextUtils.isEmpty(externalPath) && appContext != null) {
            File externalFilesDir = appContext.getExternalFilesDir(null);
            if (externalFilesDir == null) {
                File extstore = Environment.getExternalStorageDirectory();
                if (extstore != null) {
                    externalPath = extstore.getPath();
                }
            } else {
                externalPath = externalFilesDir.getPath();
            }
        }
        sb.append(externalPath);
        sb.append("/.changeicon");
        return sb.toString();
    }

    /**
     * Stores the application context rather than the caller, so the static field refers to the
     * application.
     */
    public static void setAppContext(Context context) {
        appContext = context.getApplicationContext();
    }

    /**
     * Packs the extras that onCreate reads back under the same keys. icon_resource is always null
     * and is_regular_color always false here, so the default template set is shown. Bitmaps travel
     * as Parcelable extras, and NEW_TASK lets a non-activity context start the screen.
     */
    public static void start(Context context, long itemId, String str, Bitmap iconBitmap,
                             Bitmap originBitmap,
                             ComponentName componentName, boolean isOriginIcon,
                             boolean isShortcut) {
        Intent intent = new Intent(context, EditInfoActivity.class);
        intent.putExtra("icon_id", itemId);
        intent.putExtra("icon_title", str);
        intent.putExtra("icon_bitmap", iconBitmap);
        intent.putExtra("origin_bitmap", originBitmap);
        intent.putExtra("icon_resource", (Parcelable) null);
        intent.putExtra("component_name", componentName);
        intent.putExtra("launcher_state", isOriginIcon);
        intent.putExtra("is_shortcut", isShortcut);
        intent.putExtra("is_regular_color", false);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * Has three input cases. With a bitmap, it writes a PNG copy to tempPath and uses the bitmap
     * unscaled. With only a Uri, it copies the stream to tempPath, decodes it and center-crops it
     * to an app_icon_size square. With neither, it decodes whatever tempPath holds. A null result
     * shows the invalid_file toast and leaves the current icon as it was.
     */
    public final void loadIcon(Uri selectedImageUri, Bitmap bitmap) {
        Bitmap downsizedBitmap = null;
        if (bitmap != null) {
            try {
                File file = new File(this.tempPath);
                // The old temp file is deleted and recreated so no earlier content is left behind
                // before the new write.
                if (file.exists()) {
                    file.delete();
                }
                file.createNewFile();
                try (FileOutputStream out = new FileOutputStream(file)) {
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
                } catch (Exception ignored) {
                }
            } catch (Exception e) {
                // If the temp file cannot be created, the bitmap is dropped, and the method ends
                // with the invalid-file toast.
                bitmap = null;
            }
        } else if (selectedImageUri != null) {
            // Target edge length of the icon, in pixels.
            int appIconSize = (int) getResources().getDimension(R.dimen.app_icon_size);
            try {
                File file = new File(this.tempPath);
                if (file.exists()) {
                    file.delete();
                }
                file.createNewFile();
                if (bitmap == null) {
                    try (InputStream input = getContentResolver().openInputStream(
                            selectedImageUri);
                         FileOutputStream fos = new FileOutputStream(file)) {
                        byte[] buffer = new byte[4096];
                        int read;
                        while ((read = input.read(buffer)) > 0) {
                            fos.write(buffer, 0, read);
                        }
                        fos.flush();
                    }
                    // Decoding from the copied file rather than from the stream keeps the picked
                    // image available in tempPath.
                    bitmap = BitmapFactory.decodeFile(this.tempPath);
                }
                try {
                    int width = bitmap.getWidth();
                    int height = bitmap.getHeight();
                    float scaleX = (appIconSize * 1.0f) / width;
                    float scaleY = (appIconSize * 1.0f) / height;
                    // Taking the larger scale makes the image cover the square before cropping.
                    // For example, 200x100 into 96 gives scaleX 0.48 and scaleY 0.96, so scale is
                    // 0.96 and the result is 192x96. The x shift is -(192-96)/2 = -48 and the y
                    // shift is 0, so equal strips are cut from the left and right.
                    float scale = Math.max(scaleX, scaleY);
                    if (scale != 1.0f) {
                        Matrix matrix = new Matrix();
                        matrix.setScale(scale, scale);
                        matrix.postTranslate(
                                -((((width * scale) - appIconSize) / 2.0f)),
                                (-(((height * scale) - appIconSize) / 2.0f)));
                        Bitmap scaledBitmap = Bitmap.createBitmap(appIconSize, appIconSize,
                                Bitmap.Config.ARGB_8888);
                        // Copying the source density keeps the cropped bitmap drawn at the same
                        // density as the decoded one.
                        scaledBitmap.setDensity(bitmap.getDensity());
                        new Canvas(scaledBitmap).drawBitmap(bitmap, matrix,
                                null);
                        bitmap = scaledBitmap;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } catch (Exception e) {
                e.printStackTrace();
                bitmap = null;
            }
            if (bitmap == null) {
                // Fall back to decoding the picked path with a sample size near the icon size
                try {
                    String path = selectedImageUri.getPath();
                    BitmapFactory.Options options = new BitmapFactory.Options();
                    int sampleSize = 1;
                    options.inJustDecodeBounds = true;
                    BitmapFactory.decodeFile(path, options);
                    // The ratio is rounded to the nearest whole number and the larger axis wins.
                    // For example, a 1000x500 image with a 96 icon gives 1000/96+0.5 → 10 and
                    // 500/96+0.5 → 5, so the sample size is 10. A ratio of 1 or less keeps full
                    // resolution.
                    int ratio = (int) (((double) options.outWidth
                            / appIconSize) + 0.5d);
                    int heightRatio = (int) (((double) options.outHeight / appIconSize) + 0.5d);
                    if (heightRatio > ratio) {
                        ratio = heightRatio;
                    }
                    if (ratio > 1) {
                        sampleSize = ratio;
                    }
                    options.inJustDecodeBounds = false;
                    try {
                        options.inSampleSize = sampleSize;
                        downsizedBitmap = BitmapFactory.decodeFile(path, options);
                    } catch (OutOfMemoryError | Exception ignored) {
                    }
                    bitmap = downsizedBitmap;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if (bitmap != null) {
                // Whichever path produced it, the Uri result is wrapped in a drawable and passed
                // through BitmapUtils.scale before use.
                bitmap = BitmapUtils.scale(this, new BitmapDrawable(bitmap));
            }
        } else {
            try {
                // Reuses the last file written to tempPath; a failed or out-of-memory decode falls
                // through to the toast.
                bitmap = BitmapFactory.decodeFile(this.tempPath);
            } catch (Exception e) {
                bitmap = null;
            } catch (OutOfMemoryError e) {
                bitmap = null;
            }
        }
        if (bitmap == null) {
            Toast.makeText(this, R.string.invalid_file, Toast.LENGTH_SHORT).show();
            return;
        }
        // Both bitmap fields and the preview are updated together. Unchecking the reset box fires
        // its ResetCheckListener when the box was checked.
        this.iconBitmap = bitmap;
        this.currentBitmap = bitmap;
        this.iconView.setImageBitmap(bitmap);
        this.iconDirty = false;
        if (this.resetCheckBox.isChecked()) {
            this.resetCheckBox.setChecked(false);
        }
    }

    /**
     * Request 16 is an image pick: an inline "data" bitmap is preferred, and the Uri is used
     * otherwise. Request 17 carries icon bytes under "package_icon", which are decoded directly
     * without the temp file or cropping. Exceptions are swallowed, so a failure keeps the current
     * icon. super runs last for every code.
     */
    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK) {
            if (requestCode == 16) {
                if (data != null) {
                    Uri uri = data.getData();
                    try {
                        // A result without extras (a Uri alone) carries no inline bitmap.
                        Object inline = data.getExtras() != null ? data.getExtras().get("data") : null;
                        loadIcon(uri, inline instanceof Bitmap ? (Bitmap) inline : null);
                    } catch (Exception e) {
                    }
                }
            } else if (requestCode == 17 && data != null) {
                byte[] iconBytes = data.getByteArrayExtra("package_icon");
                try {
                    // If the extra is missing, reading its length throws and is caught, leaving
                    // the icon unchanged.
                    Bitmap icon = BitmapFactory.decodeByteArray(iconBytes, 0, iconBytes.length);
                    this.iconBitmap = icon;
                    this.currentBitmap = icon;
                    this.iconView.setImageBitmap(icon);
                    this.iconDirty = false;
                    if (this.resetCheckBox.isChecked()) {
                        this.resetCheckBox.setChecked(false);
                    }
                } catch (Exception ex) {
                }
            }
        } else if (requestCode == 16 && pendingImageUri != null) {
            // When a pick ends without RESULT_OK but a Uri was stored earlier, that Uri is loaded
            // without an inline bitmap.
            try {
                loadIcon(pendingImageUri, null);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        // Cancel closes the screen without sending anything.
        if (id == R.id.edit_cancel) {
            finish();
        } else if (id == R.id.edit_ok) {
            Intent intent = new Intent();
            intent.putExtra("icon_id", this.iconId);
            // The title is trimmed, so a name with surrounding spaces is sent without them.
            intent.putExtra("icon_title", this.nameEdit.getText().toString().trim());
            Bitmap bitmap = null;
            // On reset, send the original icon unless a changed icon is stored for the component
            boolean useOriginIcon = false;
            // On reset, the original icon is sent when there is no component, or when no
            // "change_icon" entry exists for the package and class key. If an entry exists, the
            // previewed icon is sent instead.
            if (this.isReset) {
                if (componentName == null) {
                    useOriginIcon = true;
                } else {
                    IconChangeStore iconChangeStore = IconChangeStore.getInstance(this);
                    String packageName = componentName.getPackageName();
                    String className = componentName.getClassName();
                    if (PrefsHelper.getInstance(iconChangeStore.context).getString(
                            "change_icon",
                            IconChangeStore.buildKey(packageName, className),
                            null
                            ) == null) {
                        useOriginIcon = true;
                    }
                }
            }
            if (useOriginIcon) {
                intent.putExtra("icon_bitmap", originBitmap);
            } else {
                // The bitmap comes from what iconView currently draws; for a StateListDrawable,
                // the drawable of its current state is used. Other drawable types leave bitmap
                // null, and null is put as the extra.
                Drawable drawable = this.iconView.getDrawable();
                if (drawable instanceof BitmapDrawable) {
                    bitmap = ((BitmapDrawable) drawable).getBitmap();
                } else if (drawable instanceof StateListDrawable) {
                    drawable = drawable.getCurrent();
                    bitmap = ((BitmapDrawable) drawable).getBitmap();
                }
                // Only bitmaps wider or taller than 400 go through BitmapUtils.scale; for example,
                // 512x512 is scaled and 96x96 is sent as is.
                if (bitmap != null && (bitmap.getWidth() > 400 || bitmap.getHeight() > 400)) {
                    bitmap = BitmapUtils.scale(this, new BitmapDrawable(bitmap));
                }
                intent.putExtra("icon_bitmap", bitmap);
            }
            intent.putExtra("component_name", componentName);
            intent.putExtra("isApplyInDrawer", applyInDrawer);
            intent.putExtra("isReset", isReset);
            intent.putExtra("is_shortcut", isShortcut);
            // The custom action together with setPackage limits delivery to receivers inside this
            // app's package.
            intent.setAction("_editinfo_action");
            intent.setPackage(getPackageName());
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            sendBroadcast(intent);
            finish();
        }
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Window styling is applied before setContentView inflates the layout.
        BitmapUtils.styleWindow(getWindow());
        BitmapUtils.prepareWindow(getWindow());
        PrimeUserManager.setupActivity(this);
        setContentView(R.layout.edit_info_act);
        this.nameEdit = findViewById(R.id.edit_icon_name);
        this.iconView = findViewById(R.id.info_icon);
        this.cancelButton = findViewById(R.id.edit_cancel);
        this.okButton = findViewById(R.id.edit_ok);
        this.launcherCheckBox = findViewById(R.id.checkbox);
        this.resetCheckBox = findViewById(R.id.checkbox2);
        this.templateList = findViewById(R.id.template_list);
        // Four columns, with per-item spans decided by TemplateSpanLookup.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 4);
        gridLayoutManager.setSpanSizeLookup(new TemplateSpanLookup(this));
        this.templateList.setLayoutManager(gridLayoutManager);
        findViewById(R.id.root);
        View bottomContainer = findViewById(R.id.bottom_container);
        // The bottom container joins the base class's list of views that get bottom padding.
        getBottomPaddingViews().add(bottomContainer);
        this.inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        Intent intent = getIntent();
        // The id is -1 when the extra is absent.
        this.iconId = intent.getLongExtra("icon_id", -1);
        // A picked image or icon is written here before it is decoded.
        setAppContext(this);
        File iconDir = new File(getChangeIconDir());
        iconDir.mkdirs();
        this.tempPath = new File(iconDir, "temp_icon").getPath();
        this.iconBitmap = intent.getParcelableExtra("icon_bitmap");
        this.originBitmap = intent.getParcelableExtra("origin_bitmap");
        String str = intent.getStringExtra("icon_title");
        this.componentName = intent.getParcelableExtra("component_name");
        // origin_bitmap is required, because getDensity on a null extra throws during creation.
        this.originBitmap.getDensity();
        int density = this.originBitmap.getDensity();
        new DensityHelper(this, density);
        this.launcherState = intent.getBooleanExtra("launcher_state", false);
        final Intent.ShortcutIconResource shortcutIconResource = (Intent.ShortcutIconResource) intent.getParcelableExtra("icon_resource");
        this.isShortcut = intent.getBooleanExtra("is_shortcut", false);
        isRegularColor = intent.getBooleanExtra("is_regular_color", false);
        this.currentBitmap = this.iconBitmap;
        this.iconView.setImageBitmap(this.iconBitmap);
        this.nameEdit.setText(str);
        // The launcher checkbox is shown, pre-checked and paired with applyInDrawer=true only for
        // a non-shortcut item with launcher_state set. Otherwise it is hidden and the reset box
        // loses its right margin.
        if (!this.launcherState || this.isShortcut) {
            this.launcherCheckBox.setVisibility(View.GONE);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            layoutParams.rightMargin = 0;
            this.resetCheckBox.setLayoutParams(layoutParams);
        } else {
            this.applyInDrawer = true;
            this.launcherCheckBox.setVisibility(View.VISIBLE);
            this.launcherCheckBox.setChecked(true);
        }

        // The first three entries are fixed, and they are followed by the drawables chosen by
        // isRegularColor.
        ArrayList<Integer> templates = new ArrayList<>();
        templates.add(R.drawable.template_0);
        templates.add(R.drawable.icon_pack);
        templates.add(R.drawable.select_pic);
        if (isRegularColor) {
            com.ironsource.adapters.ironsource.a_2.addFour(R.drawable.edit_info_4, templates, R.drawable.edit_info_2,
                    R.drawable.edit_info_18, R.drawable.template_5);
            com.ironsource.adapters.ironsource.a_2.addFour(R.drawable.edit_info_17, templates, R.drawable.edit_info_34,
                    R.drawable.edit_info_20, R.drawable.edit_info_3);
            com.ironsource.adapters.ironsource.a_2.addFour(R.drawable.edit_info_7, templates, R.drawable.template_11,
                    R.drawable.template_12, R.drawable.template_13);
            com.ironsource.adapters.ironsource.a_2.addFour(R.drawable.edit_info_38, templates, R.drawable.edit_info_35,
                    R.drawable.edit_info_36, R.drawable.template_peach);
            com.ironsource.adapters.ironsource.a_2.addFour(R.drawable.template_pear, templates, R.drawable.edit_info_37,
                    R.drawable.template_shit, R.drawable.edit_info_8);
        } else {
            com.ironsource.adapters.ironsource.a_2.addFour(R.drawable.edit_info_1, templates, R.drawable.edit_info_2,
                    R.drawable.edit_info_3, R.drawable.edit_info_4);
            com.ironsource.adapters.ironsource.a_2.addFour(R.drawable.edit_info_5, templates, R.drawable.edit_info_6,
                    R.drawable.edit_info_7, R.drawable.edit_info_8);
            com.ironsource.adapters.ironsource.a_2.addFour(R.drawable.edit_info_9, templates, R.drawable.edit_info_10,
                    R.drawable.edit_info_11, R.drawable.edit_info_12);
            com.ironsource.adapters.ironsource.a_2.addFour(R.drawable.edit_info_13, templates, R.drawable.edit_info_14,
                    R.drawable.edit_info_15, R.drawable.edit_info_16);
            com.ironsource.adapters.ironsource.a_2.addFour(R.drawable.edit_info_17, templates, R.drawable.edit_info_18,
                    R.drawable.edit_info_19, R.drawable.edit_info_20);
            com.ironsource.adapters.ironsource.a_2.addFour(R.drawable.edit_info_21, templates, R.drawable.edit_info_22,
                    R.drawable.edit_info_23, R.drawable.edit_info_24);
            com.ironsource.adapters.ironsource.a_2.addFour(R.drawable.edit_info_25, templates, R.drawable.edit_info_26,
                    R.drawable.edit_info_27, R.drawable.edit_info_28);
            com.ironsource.adapters.ironsource.a_2.addFour(R.drawable.edit_info_29, templates, R.drawable.edit_info_30,
                    R.drawable.edit_info_31, R.drawable.edit_info_32);
            com.ironsource.adapters.ironsource.a_2.addFour(R.drawable.edit_info_33, templates, R.drawable.edit_info_34,
                    R.drawable.edit_info_35, R.drawable.edit_info_36);

            templates.add(R.drawable.edit_info_37);
            templates.add(R.drawable.edit_info_38);
            templates.add(R.drawable.edit_info_39);

            // For this package, edit_info_17 is moved to index 5
            if ("com.welrovan.android13".equals(getPackageName())) {
                templates.remove(Integer.valueOf(R.drawable.edit_info_17));
                templates.add(5, R.drawable.edit_info_17);
            }
        }
        // The helper's list is replaced in place and filled before the adapter is created and
        // attached.
        ArrayList<Integer> items = templateHelper.items;
        items.clear();
        items.addAll(templates);
        this.templateAdapter = new TemplateAdapter(this);
        this.templateList.setAdapter(this.templateAdapter);

        this.launcherCheckBox.setOnCheckedChangeListener(new com.google.android.material.chip.ApplyInDrawerListener(this, 1));

        this.cancelButton.setOnClickListener(this);
        this.okButton.setOnClickListener(this);
        this.resetCheckBox.setOnCheckedChangeListener(new ResetCheckListener(this));
        this.nameEdit.setOnFocusChangeListener(this);
        // Selecting all on focus lets typing replace the whole title at once.
        this.nameEdit.setSelectAllOnFocus(true);
        this.nameEdit.setOnEditorActionListener(this);

        TextView textView = this.nameEdit;
        this.nameEdit.setCustomSelectionActionModeCallback(selectionCallback);
        // ORs the flags onto the layout's input type, keeping it while adding no suggestions and
        // word capitalization.
        textView.setInputType(textView.getInputType()
                | InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS | InputType.TYPE_TEXT_FLAG_CAP_WORDS);
        this.nameEdit.setFocusableInTouchMode(true);
        // registerForActivityResult is called during onCreate, as the Activity Result API requires
        // registration before the activity is started.
        pickMediaLauncher = registerForActivityResult(new ActivityResultContracts.PickVisualMedia(),
                new androidx.activity.result.a_2(this, 5));
    }

    @Override
    public final boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
        // Only the Done action hides the keyboard and consumes the event; other actions return
        // false and keep their default handling.
        if (actionId != EditorInfo.IME_ACTION_DONE) {
            return false;
        }
        this.inputMethodManager.hideSoftInputFromWindow(this.nameEdit.getWindowToken(), 0);
        return true;
    }

    @Override
    public final void onPause() {
        super.onPause();

        // Pairs with MobclickAgent.onResume in onResume, so each visible period is reported to the
        // analytics library.
        MobclickAgent.onPause(this);
    }

    @Override
    public final void onResume() {
        super.onResume();

        MobclickAgent.onResume(this);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Removes the temp icon file when a path was set and the file exists; a failed delete is
        // ignored.
        if (!TextUtils.isEmpty(this.tempPath)) {
            File file = new File(this.tempPath);
            if (file.exists()) {
                try {
                    file.delete();
                    return;
                } catch (Exception ignored) {
                }
            }
        }
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        // Gaining focus toggles the soft keyboard with HIDE_NOT_ALWAYS; losing focus does nothing.
        if (hasFocus) {
            inputMethodManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    @Override
    public final void setTitleIconColor(int color) {
        // Ignores the requested color and always passes white to the base class.
        super.setTitleIconColor(Color.WHITE);
    }

}
