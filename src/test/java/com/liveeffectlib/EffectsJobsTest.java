/*
 * Drives the live-wallpaper features through Robolectric: the store preview and its parallax bars,
 * the prime-only editor with its effect cards and colour choosers, the per-effect setting screens,
 * the Newton cradle scene, picture motion, and the particle, video and live-effect wallpapers.
 * Many tests reach a screen as a user would, through a store preview or a desktop long-press into
 * the store, and each helper turns the next started intent into a running activity. GL renderers
 * are driven with a recording GL10 proxy whose call names tests assert on. State is shared through
 * the one application: its preferences, cache-dir pictures, broadcast records and the store's
 * PrefsHelper, which the @After hook clears.
 */
package com.liveeffectlib;

import static android.preference.PreferenceManager.getDefaultSharedPreferences;
import static app.click2.PrimeUserManager.setPrimeUser;
import static com.jallevia.launcher.StartLauncher.start;
import static com.jallevia.launcher.StartLauncher.text;
import static helpers.CollectionUtils.getPrefs;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.shadows.ShadowLooper.idleMainLooper;
import static org.robolectric.shadows.util.DataSource.toDataSource;

import android.app.Activity;
import android.app.Application;
import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PixelFormat;
import android.graphics.PointF;
import android.net.Uri;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import colorpicker.ColorChooserDialog;

import com.android.colorpicker.ColorPickerLayout;
import com.jallevia.launcher.Launcher;
import com.jallevia.launcher.StartLauncher;
import com.liveeffectlib.edit.EditActivity;
import com.liveeffectlib.newtoncradle.NewtonCradleItem;
import com.liveeffectlib.picmotion.PicMotionActivity;
import com.liveeffectlib.preview.PreviewActivity;
import com.liveeffectlib.rgbLight.BreathLightSettingActivity;
import com.liveeffectlib.rgbLight.RGBLightSettingActivity;
import com.liveeffectlib.search.SearchActivity;
import com.liveeffectlib.wallpaper.WallpaperItem;
import com.model.x.launcher.R;
import com.tcg.libgdxwallpaper.MainActivity;
import com.welrovan.theme.store.KKStoreTabHostActivity;
import com.welrovan.theme.store.config.ThemeConfigService;
import com.welrovan.theme.store.view.LiveWallpaperFeedView;

import effects.Ball;
import effects.NewtonCradleRenderer;

import java.io.File;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.microedition.khronos.opengles.GL10;

import light.BreathLightEffect;

import livewallpaper.LiveEffectWallpaperService;
import livewallpaper.LiveWallpaperEngine;
import livewallpaper.VideoWallpaperService;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;

import parallax.ParallaxEffect;


import scene.LiveEffectItem2;
import scene.LiveEffectScene;

import server.LoopbackServer;
import server.StoreHandler;

import storage.StorageConstants;

/**
 * Live effects, picture motion and live wallpapers. GL renderers are called as the render thread
 * does, with a recording GL10: EGL and libGDX natives do not load under Robolectric.
 */
@RunWith(RobolectricTestRunner.class)
public class EffectsJobsTest {
    /**
     * The single Robolectric application that tests write preferences, pictures and broadcasts
     * into; shadowOf(app) reads back its broadcasts and started intents.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Returns a dynamic proxy implementing GL10 that appends each called method's name to calls,
     * in call order, and returns null; the caller keeps the list, so it grows across
     * onSurfaceCreated, onSurfaceChanged and onDrawFrame.
     */
    private static GL10 recordingGl(List<String> calls) {
        return (GL10) Proxy.newProxyInstance(GL10.class.getClassLoader(), new Class[]{GL10.class},
                (proxy, method, args) -> calls.add(method.getName()) ? null : null);
    }

    /**
     * Creates a picture file named name in the app's cache dir through StartLauncher.png; callers
     * hand it on as a path or a file Uri.
     */
    private File picture(String name) throws Exception {
        return StartLauncher.png(app.getCacheDir(), name);
    }

    /** Picks a picture in the gallery the screen opened. */
    private void pickPicture(Activity activity, String name) throws Exception {
        // Takes the intent the activity started for a result, the gallery; one must have been
        // started before this call, or there is no result to read .intent from.
        Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
        // Answers it with RESULT_OK and a file Uri of a new picture, as a gallery would, so the
        // activity's result handling runs.
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture(name))));
    }

    /**
     * Runs the main-looper tasks that are due without moving the clock; delayed work needs
     * idleMainLooper with a duration instead.
     */
    private static void idle() {
        idleMainLooper();
    }

    /** The effect of the scene's first layer. */
    private static Object component(LiveEffectScene scene) {
        // The first layer must be a LiveEffectItem2; its component is the built effect, such as a
        // ParallaxEffect or NewtonCradleRenderer, which callers cast.
        return ((LiveEffectItem2) scene.layers.get(0)).component;
    }

    private PreviewActivity preview() {
        // A feed item with id 7 named lake that is not marked downloaded; whether its Set button
        // shows then depends on the lake folder on disk, as the reopening test checks.
        WallpaperItem item = new WallpaperItem();
        item.id = "7";
        item.name = "lake";
        return previewOf(item);
    }

    /** The item's preview, as the store opens it. */
    private PreviewActivity previewOf(WallpaperItem item) {
        // startPreview starts its intent on the app; the shadow's next started activity is that
        // intent, which start makes into a running PreviewActivity.
        PreviewActivity.startPreview(app, item, false);
        return start(PreviewActivity.class, shadowOf(app).getNextStartedActivity());
    }

    /** The preview of the downloaded live wallpaper name, its picture in its folder. */
    private PreviewActivity downloadedPreview(String name, boolean prime) throws Exception {
        // The wallpaper's folder as the app's storage names it; mkdirs creates it and any missing
        // parents.
        File folder = new File(StorageConstants.getWallpaperPath(app, name));
        folder.mkdirs();
        // Files.move without options fails if the folder already holds back.png, so this can run
        // once per name in a test; moving also leaves no back.png in the cache dir.
        java.nio.file.Files.move(picture("back.png").toPath(), new File(folder, "back.png").toPath());
        WallpaperItem item = new WallpaperItem();
        item.id = "7";
        item.name = name;
        // downloaded and isPrime are what the preview's Set button goes by: a prime item sends a
        // non-prime user to the prime screen.
        item.downloaded = true;
        item.isPrime = prime;
        return previewOf(item);
    }

    @Test
    public void previewSensitivityBarsMoveTheParallaxLayersAndLikesShow() throws Exception {
        PreviewActivity activity = preview();
        // Setting the layer list builds the scene with one parallax layer from back.png, which the
        // bars then adjust.
        activity.layerPreview.setLayers(new ArrayList<>(List.of(picture("back.png").getPath())));
        SeekBar barX = activity.findViewById(R.id.preview_sensitivity_x);
        // Progress 53 reaches the layer as 0.53, the progress over 100, as the asserts below show.
        barX.setProgress(53);
        SeekBar barY = activity.findViewById(R.id.preview_sensitivity_y);
        barY.setProgress(59);
        ParallaxEffect layer = (ParallaxEffect) component(activity.glView.scene);
        assertEquals(0.59f, layer.sensitivityY, 0.001f);
        assertEquals(0.53f, layer.sensitivityX, 0.001f);
        // Calling onStopTrackingTouch is what lifting a finger would do; the reopened preview
        // below expects the values released here.
        shadowOf(barX).getOnSeekBarChangeListener().onStopTrackingTouch(barX);
        shadowOf(barY).getOnSeekBarChangeListener().onStopTrackingTouch(barY);
        // At the bar's end, upright, the layer moves by its margin (4 of 100), no more.
        barY.setProgress(100);
        // tiltY 1 with the Y bar at 100 is the extreme case; onSizeChanged(100, 100) gives the
        // size the margin of 4 in 100 is taken from.
        layer.tiltY = 1;
        layer.onSizeChanged(100, 100);
        float[] dy = {0};
        // An anonymous Canvas records the y offset the layer translates by instead of drawing.
        layer.draw(new Canvas() { public void translate(float x, float y) { dy[0] = y; } });
        assertEquals(4, dy[0], .01f);
        // A like from the feed shows on the preview.
        PreviewActivity.updateLiked(app, activity.wallpaperItem, true);
        // The like icon is checked by the resource id its drawable was created from.
        assertEquals(R.drawable.ic_love_selected, shadowOf(activity.likeView.getDrawable()).getCreatedFromResId());
        // Released at 53 and 59, the bars reopen there.
        activity = preview();
        // A fresh preview of the same item reads the saved bar positions back.
        assertEquals(53, ((SeekBar) activity.findViewById(R.id.preview_sensitivity_x)).getProgress());
        assertEquals(59, ((SeekBar) activity.findViewById(R.id.preview_sensitivity_y)).getProgress());
    }

    /**
     * A phone's GL thread draws every 10 ms, also while the layers are read; here once per layer
     * picture read (the scene's context is asked for the sensors then): Robolectric's never draws.
     */
    @Test
    public void aFrameDrawnWhileTheDownloadedLayersLoadDoesNotStopThePreview() throws Exception {
        PreviewActivity activity = preview();
        GL10 gl = recordingGl(new ArrayList<>());
        // The GL host is created and sized on the recording GL first, as the render thread would
        // do before any frame.
        activity.glView.onSurfaceCreated(gl, null);
        activity.glView.onSurfaceChanged(gl, 300, 600);
        // This context draws a frame on every getSystemService call, so frames run in the middle
        // of layer loading, when the scene asks for the sensor service.
        LiveEffectScene scene = new LiveEffectScene(new android.content.ContextWrapper(activity) {
            @Override
            public Object getSystemService(String name) {
                activity.glView.onDrawFrame(gl);
                return super.getSystemService(name);
            }
        });
        // Both hosts point at the same scene, so the mid-load frames draw the scene the layers are
        // loading into.
        activity.glView.scene = scene;
        activity.layerPreview.scene = scene;
        activity.layerPreview.setLayers(new ArrayList<>(List.of(picture("back.png").getPath(), picture("front.png").getPath())));
        activity.glView.onDrawFrame(gl);
        // Two pictures given, two layers built: the frames drawn during loading left the build
        // complete.
        assertEquals(2, scene.built.size());
    }

    @Test
    public void editingAWallpaperIsForPrimeUsersOnly() {
        PreviewActivity activity = preview();
        // A non-prime user's Edit tap starts the prime screen's action rather than the editor.
        activity.findViewById(R.id.preview_edit).performClick();
        assertEquals("com.welrovan.PrimeActivity", shadowOf(activity).getNextStartedActivity().getAction());
        setPrimeUser(activity);
        activity.findViewById(R.id.preview_edit).performClick();
        Intent editor = shadowOf(activity).getNextStartedActivity();
        assertEquals(EditActivity.class.getName(), editor.getComponent().getClassName());
        // The editor gets the previewed item as the parcelable extra_wallpaper_item.
        assertEquals("lake", ((WallpaperItem) editor.getParcelableExtra("extra_wallpaper_item")).name);
    }

    /** The store's PrefsHelper holds this test's app: later tests must not use it. */
    @After
    public void forgetPrefsHelper() throws Exception {
        // JUnit runs this after every test, failing ones included.
        StartLauncher.forgetPrefsHelper();
    }

    /** The editor as a user opens it: desktop long-press, Themes, live tab, a card, a prime user's Edit. */
    private EditActivity editorFromDesktop() throws Exception {
        // Each step starts the next screen from the shadow's started intent, so the chain fails at
        // whichever step opened nothing.
        KKStoreTabHostActivity store = liveTab();
        RecyclerView list = liveFeed(store).findViewById(R.id.feed_list);
        // Tapping the first card's image opens its preview.
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.image_view).performClick();
        return editor(start(PreviewActivity.class, shadowOf(store).getNextStartedActivity()));
    }

    /** The store as the overview opens it, on its live tab. */
    private KKStoreTabHostActivity liveTab() throws Exception {
        // Points the store's config at a local server serving the stub store files; commit writes
        // it before the launcher starts.
        app.getSharedPreferences(ThemeConfigService.PREFS, Context.MODE_PRIVATE).edit().putString(ThemeConfigService.KEY_SERVER,
                LoopbackServer.serve("/store", new StoreHandler(new File("stubs/server/store")))).commit();
        Launcher launcher = StartLauncher.startHome();
        // A long press on the workspace opens the overview, whose Themes button starts the store.
        launcher.mWorkspace.performLongClick();
        launcher.findViewById(R.id.overview_themes).performClick();
        KKStoreTabHostActivity store = start(KKStoreTabHostActivity.class, shadowOf(launcher).getNextStartedActivity());
        store.findViewById(R.id.live_wallpaper_tab).performClick();
        return store;
    }

    /** The live tab's feed, its first card laid out. */
    private static LiveWallpaperFeedView liveFeed(KKStoreTabHostActivity store) throws Exception {
        // The feed is found inside the store's view pager; waitFor polls until the list has bound
        // its first card, since the feed fills in later.
        LiveWallpaperFeedView feed = StartLauncher.find(store.viewPager, LiveWallpaperFeedView.class);
        StartLauncher.waitFor(() -> ((RecyclerView) feed.findViewById(R.id.feed_list)).findViewHolderForAdapterPosition(0) != null);
        return feed;
    }

    /** The editor: the user made prime, the preview's Edit tapped. */
    private static EditActivity editor(PreviewActivity preview) {
        // Made prime first, or Edit would open the prime screen, as the prime test shows.
        setPrimeUser(preview);
        preview.findViewById(R.id.preview_edit).performClick();
        return start(EditActivity.class, shadowOf(preview).getNextStartedActivity());
    }

    /**
     * Taps button and fails unless the started intent names screen's class, then starts it;
     * callers pass the screen they expect that button to open.
     */
    private static <T extends Activity> T openFromEditor(EditActivity editor, int button, Class<T> screen) {
        editor.findViewById(button).performClick();
        Intent intent = shadowOf(editor).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return start(screen, intent);
    }

    /** The editor's first-page card at position. */
    private static TextView effect(EditActivity editor, int position) {
        // The first page of the effect container holds the effect list as its first child.
        RecyclerView list = (RecyclerView) editor.effectContainer.containerViews.get(0).getChildAt(0);
        // Plain ints as measure specs carry the UNSPECIFIED mode in their top bits; this measure
        // and layout pass binds the cards, so getChildAt finds them.
        list.measure(1000, 200);
        list.layout(0, 0, 1000, 200);
        // position counts child views on screen, which equals the adapter position only while the
        // list sits at its start.
        return (TextView) list.getChildAt(position);
    }

    private EditActivity editor() {
        // Reached from the plain preview, not through the store.
        return editor(preview());
    }

    @Test
    public void pickingAnEffectInTheEditorShowsItOnThePreviewAndMarksIt() {
        EditActivity activity = editor();
        TextView breath = effect(activity, 0);
        assertEquals("Breath light", text(breath));
        breath.performClick();
        // The click's work is posted; idle runs it before the scene is checked.
        idle();
        LiveEffectItem2 layer = (LiveEffectItem2) activity.preview.scene.layers.get(0);
        assertTrue(layer.component instanceof BreathLightEffect);
        // The page's adapter keeps the picked effect by its key, breath_light, and the card shows
        // as selected.
        assertEquals("breath_light", activity.effectContainer.containerViews.get(0).adapter.selectedName);
        assertTrue(effect(activity, 0).isSelected());
        // A picked background ends there (c_2 case 1); ImageView's decoder can't run here.
        activity.applySelection();
        // With a background picked, no colours reach the breath light or the bubble renderer.
        assertNull(((BreathLightEffect) layer.component).colors);
        assertNull(activity.bloobaRenderer.item.bubbleColor);

        ((ViewGroup) activity.findViewById(R.id.edit_primary_colors)).getChildAt(1).performClick();
        // The second primary swatch gives 0xFFE91E63 both to the breath light's first colour and
        // to the bubble's first colour.
        assertEquals(0xFFE91E63, ((BreathLightEffect) layer.component).colors[0]);
        assertEquals(0xFFE91E63, activity.bloobaRenderer.item.bubbleColor[0]);

        // The third card replaces the first layer with a Newton cradle.
        effect(activity, 2).performClick();
        idle();
        assertTrue(component(activity.preview.scene) instanceof NewtonCradleRenderer);
    }

    @Test
    public void theColourChooserOfTheEditorSwitchesToItsPickerAndGivesItsColour() {
        EditActivity activity = editor();
        ColorChooserDialog chooser = secondaryColourChooser(activity);
        ((ViewGroup) ((ViewGroup) chooser.container.getChildAt(0)).getChildAt(0)).getChildAt(0).performClick();
        Button toggle = chooser.getView().findViewById(R.id.color_chooser_switch);
        toggle.performClick();
        assertTrue(chooser.container.getChildAt(0) instanceof ColorPickerLayout);
        // The label names the mode on show: Custom while the picker is up, Presets once toggled
        // back.
        assertEquals("Custom", text(toggle));
        toggle.performClick();
        assertEquals("Presets", text(toggle));
        // Toggling back leaves one child, the presets, not the picker stacked on them.
        assertEquals(1, chooser.container.getChildCount());
        chooser.getView().findViewById(R.id.color_chooser_ok).performClick();
        // OK gives the preset picked before the toggling, 0xFFF44336, to the editor's secondary
        // colour and the bubble's second colour.
        assertEquals(0xFFF44336, activity.secondaryColor);
        assertEquals(0xFFF44336, activity.bloobaRenderer.item.bubbleColor[1]);
    }

    @Test
    public void aColourTypedInTheCustomPickersHexFieldIsTheOneGiven() {
        EditActivity activity = editor();
        ColorChooserDialog chooser = secondaryColourChooser(activity);
        // Switches the chooser to its custom picker.
        chooser.getView().findViewById(R.id.color_chooser_switch).performClick();
        ((ColorPickerLayout) chooser.container.getChildAt(0)).d.setText("");
        ((ColorPickerLayout) chooser.container.getChildAt(0)).d.setText("#00ff00");
        chooser.getView().findViewById(R.id.color_chooser_ok).performClick();
        // The typed 00ff00 comes back opaque, as 0xFF00FF00.
        assertEquals(0xFF00FF00, activity.secondaryColor);
    }

    @Test
    public void aColourChooserOpenWhileTheEditorIsRecreatedClosesAndAPickStaysForWhatItWasAskedFor() throws Exception {
        PreviewActivity preview = preview();
        setPrimeUser(preview);
        preview.findViewById(R.id.preview_edit).performClick();
        // Built with an ActivityController rather than start, so the editor can be recreated as a
        // rotation would.
        var editor = Robolectric.buildActivity(EditActivity.class, shadowOf(preview).getNextStartedActivity()).setup();
        // The chooser is left open across the recreate.
        secondaryColourChooser(editor.get());
        editor.get().findViewById(R.id.edit_pick_bubble).performClick();
        // The bubble picker's request code, kept to answer it after recreation.
        int pick = shadowOf(editor.get()).getNextStartedActivityForResult().requestCode;
        // Rotated: the restored chooser has no listener; its OK gives no colour.
        editor.recreate();
        idle();
        // The recreated editor has no colour chooser fragment left.
        assertNull(editor.get().getSupportFragmentManager().findFragmentByTag("color_chooser"));
        // The picture picked meanwhile goes to the remade editor's bubble.
        editor.get().bloobaRenderer.onSurfaceChanged(recordingGl(new ArrayList<>()), 1000, 2000);
        // The result goes to the new editor under the old request code; its renderer was sized
        // first so it can take the bubble.
        shadowOf(editor.get()).callOnActivityResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture("bubble.png"))));
        // Advances the main looper's clock 600 ms so work posted with a delay during the pick also
        // runs.
        idleMainLooper(600, TimeUnit.MILLISECONDS);
        assertNotNull(editor.get().bloobaRenderer.bubble);
    }

    /** The chooser of the editor's last secondary colour. */
    private static ColorChooserDialog secondaryColourChooser(EditActivity activity) {
        // Clicks the last swatch of the secondary row, which opens the chooser; idle lets the
        // fragment commit so findFragmentByTag finds it.
        ViewGroup secondary = activity.findViewById(R.id.edit_secondary_colors);
        secondary.getChildAt(secondary.getChildCount() - 1).performClick();
        idle();
        return (ColorChooserDialog) activity.getSupportFragmentManager().findFragmentByTag("color_chooser");
    }

    @Test
    public void theStoreSearchOnTheLiveTabFindsLiveWallpapersByName() throws Exception {
        KKStoreTabHostActivity store = liveTab();
        liveFeed(store);
        // allItems is static, so it is emptied to keep items from earlier tests out.
        SearchActivity.allItems.clear();
        // f names the saved live-wallpaper list; k keeps the text the store's feed saved there.
        String f = "live_wallpapers.json", k = StorageConstants.readText(StorageConstants.getFile(app, f));
        StorageConstants.saveText(app, "{}", f); // the list not in yet
        // Runs the toolbar's first menu item, the search, as a tap would.
        store.toolbar.getMenu().performIdentifierAction(store.toolbar.getMenu().getItem(0).getItemId(), 0);
        SearchActivity search = start(SearchActivity.class, shadowOf(store).getNextStartedActivity());
        // Writes the list back after the screen opened, with 0 entered first in each array and
        // Lake renamed Iris; the search below reads this later version.
        StorageConstants.saveText(app, k.replace("[", "[0,").replace("Lake", "Iris"), f);
        ((EditText) search.findViewById(R.id.live_search_edit)).setText("mea");
        // mea finds Meadow alone, matched without regard to case.
        assertEquals("Meadow", search.adapter.getItem(0));
        assertEquals(1, search.adapter.getCount());
        ListView list = search.findViewById(R.id.live_search_list);
        // Tapping the row opens the preview of the item with id meadow.
        list.performItemClick(null, 0, 0);
        assertEquals("meadow", ((WallpaperItem) shadowOf(search).getNextStartedActivity().getParcelableExtra("extra_wallpaper_item")).id);
        search.findViewById(R.id.live_search_back).performClick();
        assertTrue(search.isFinishing());
        java.util.Locale.setDefault(new java.util.Locale("tr")); // Iris is ıris there
        ((EditText) search.findViewById(R.id.live_search_edit)).setText("iris");
        // Under the Turkish locale iris still finds Iris, so the search's case folding does not
        // follow the default locale.
        assertEquals("Iris", search.adapter.getItem(0));
    }

    @Test
    public void aBubblePictureGoesToTheBloobaRendererWhichDrawsIt() throws Exception {
        EditActivity activity = editor();
        List<String> calls = new ArrayList<>();
        GL10 gl = recordingGl(calls);
        // Created and sized first, as the GL thread would, so the picture can be uploaded when the
        // frame draws.
        activity.bloobaRenderer.onSurfaceCreated(gl, null);
        activity.bloobaRenderer.onSurfaceChanged(gl, 1000, 2000);
        activity.findViewById(R.id.edit_pick_bubble).performClick();
        pickPicture(activity, "bubble.png");
        // The bubble arrives after a delay, so the clock is advanced 600 ms for it.
        idleMainLooper(600, TimeUnit.MILLISECONDS);
        // The bubble's target is expected as a bitmap 400 pixels wide.
        assertEquals(400, ((Bitmap) activity.bloobaRenderer.bubble.target).getWidth());
        activity.bloobaRenderer.onDrawFrame(gl);
        // containsAll ignores order and repeats: each of these GL calls ran at least once across
        // create, size and draw.
        assertTrue(calls.containsAll(List.of("glGenTextures", "glViewport", "glTexImage2D", "glDrawArrays")));

        // The broadcast is kept to this package by setPackage; its edit_config JSON has unquoted
        // keys and values, and its borderPath 'a;b' is split at the semicolon.
        app.sendBroadcast(new Intent("change_border_path").setPackage(app.getPackageName()).putExtra("edit_config",
                "{effects:[{quality:q,borderPath:'a;b',dividePoint:2,divideType:h,bgWidth:9,bgHeight:16,"
                        + "orientation:'0,1',compareType:x,bubbleColor:'',bubbleSize:0.3,bubbleSpeed:2}]}"));
        idle();
        assertArrayEquals(new String[]{"a", "b"}, activity.bloobaRenderer.item.borderPath);
    }

    @Test
    public void theGlHostTellsItsRenderThreadAboutTheSurfaceAndDrawsTheScene() {
        PreviewActivity activity = preview();
        // The SurfaceHolder callback hands the new size to the render thread, which keeps the
        // height.
        activity.glView.surfaceChanged(activity.glView.getHolder(), 0, 300, 600);
        assertEquals(600, activity.glView.renderThread.height);
        List<String> calls = new ArrayList<>();
        GL10 gl = recordingGl(calls);
        activity.glView.onSurfaceCreated(gl, null);
        activity.glView.onSurfaceChanged(gl, 300, 600);
        activity.glView.onDrawFrame(gl);
        // The first eight calls, in order: set-up calls, then glViewport, then the frame's glClear
        // and glBindTexture.
        assertEquals(List.of("glClearColor", "glEnable", "glEnable", "glBlendFunc", "glGenTextures", "glViewport", "glClear",
                "glBindTexture"), calls.subList(0, 8));
    }

    @Test
    public void effectSettingsWithNoEffectPickedSetTheLiveEffectsSpeedAndBrightness() throws Exception {
        // With no effect picked, the editor's effect settings button opens the general live-effect
        // settings screen.
        LiveEffectSettingActivity live = openFromEditor(editorFromDesktop(), R.id.edit_effect_settings, LiveEffectSettingActivity.class);
        SeekBar speed = live.findViewById(R.id.light_speed);
        speed.setProgress(60);
        // A speed of 8 leaves the effect at the 60 set before.
        speed.setProgress(8);
        assertEquals(60, live.previewView.getBreathLightEffect().speed);
        SeekBar brightness = live.findViewById(R.id.light_brightness);
        brightness.setProgress(40);
        brightness.setProgress(5);
        // Ten or less is ignored: brightness stays 40%.
        assertEquals(0.4f, live.previewView.getBreathLightEffect().brightness, 0.001f);
    }

    @Test
    public void breathLightBrightnessAndRgbSpeedBarsReachTheirEffects() throws Exception {
        EditActivity editor = editorFromDesktop();
        // Picking breath light first makes the settings button open its own screen.
        effect(editor, 0).performClick();
        idle();
        BreathLightSettingActivity breath = openFromEditor(editor, R.id.edit_effect_settings, BreathLightSettingActivity.class);
        ((SeekBar) breath.findViewById(R.id.light_brightness)).setProgress(40);
        // Brightness 40 reaches the effect as 0.4.
        assertEquals(0.4f, breath.previewView.getBreathLightEffect().brightness, 0.001f);
        ((SeekBar) breath.findViewById(R.id.light_speed)).setProgress(100);
        // The effect the light view renders, timed from its startTime.
        BreathLightEffect effect = breath.lightView.getRenderer();
        // Speed 100: one breath a second.
        effect.startTime = 0;
        // With startTime 0, time counts from 0: dark at 0 ms, and at 500 ms, half of a one-second
        // breath, alpha 102, which is 0.4 × 255 at the 40% brightness set above.
        assertEquals(0, effect.pulseAlpha(0));
        assertEquals(102, effect.pulseAlpha(500));
        breath.findViewById(R.id.light_color_1).performClick();
        // The first colour swatch sets the effect's first colour to 0xFFE91E63.
        assertEquals(0xFFE91E63, effect.colors[0]);

        // The second card, the RGB light, makes the settings button open the RGB screen.
        effect(editor, 1).performClick();
        idle();
        RGBLightSettingActivity rgb = openFromEditor(editor, R.id.edit_effect_settings, RGBLightSettingActivity.class);
        ((SeekBar) rgb.findViewById(R.id.light_speed)).setProgress(100);
        assertEquals(100, rgb.previewView.getRgbLightEffect().speed);
        // At speed 100 the RGB light's period is 500.
        assertEquals(500, rgb.previewView.getRgbLightEffect().period);
    }

    @Test
    public void newtonCradleHangsOneBallPerPicture() throws Exception {
        NewtonCradleItem item = new NewtonCradleItem("newton_cradle");
        // useItemSettings makes the cradle take its pictures and scale from this item rather than
        // from preferences, the case the next test covers.
        item.useItemSettings = true;
        // Four paths: two real pictures, a missing file and a directory.
        item.imagePaths = new String[]{picture("a.png").getPath(), picture("b.png").getPath(), "/missing.png", app.getCacheDir().getPath()};
        item.scale = 1.2f;
        LiveEffectScene scene = new LiveEffectScene(app);
        // Sized before apply, since string and ball sizes come from the 2000 height.
        scene.onSizeChanged(1000, 2000);
        scene.layers = new ArrayList<>(List.of(item));
        // A path that is no picture hangs no ball.
        org.robolectric.shadows.ShadowBitmapFactory.setAllowInvalidImageData(false);
        scene.apply();
        NewtonCradleRenderer cradle = (NewtonCradleRenderer) component(scene);
        // Two of the four paths decode, so two balls.
        assertEquals(2, cradle.balls.size());
        // Strings a fifth of the height, balls 5/12 of one at size 1.2.
        assertEquals((int) (400 * 0.41666666F * 1.2F), cradle.ballSize);
        // 2·startX + ballSize ≈ 1000 puts startX at (1000 − ballSize)/2, about 400 for a ball of
        // about 200.
        assertEquals(1000, 2 * ((Ball) cradle.balls.get(0)).startX + cradle.ballSize, 1); // centred
        // Drawing into a 1000×2000 bitmap runs the cradle's draw path on the built balls.
        scene.draw(new Canvas(Bitmap.createBitmap(1000, 2000, Bitmap.Config.ARGB_8888)));
    }

    @Test
    public void newtonCradleWithoutItsOwnSettingsHangsTheSavedPicturesAtTheSavedSize() throws Exception {
        // Three picture paths joined by semicolons and size level 0 are saved; the item below has
        // no settings of its own, so these are read.
        getPrefs(app).edit().putString("pref_newton_cradle_images",
                        picture("a.png") + ";" + picture("b.png") + ";" + picture("c.png"))
                .putInt("pref_newton_cradle_size_level", 0).commit();
        LiveEffectScene scene = new LiveEffectScene(app);
        scene.onSizeChanged(1000, 2000);
        scene.layers = new ArrayList<>(List.of(new NewtonCradleItem("newton_cradle")));
        scene.apply();
        NewtonCradleRenderer cradle = (NewtonCradleRenderer) component(scene);
        // Each saved picture decodes: three bitmaps, three balls.
        assertEquals(3, cradle.bitmaps.size());
        assertEquals(3, cradle.balls.size());
        // Size level 0 (small) draws the balls at 0.8.
        assertEquals((int) (400 * 0.41666666F * 0.8F), cradle.ballSize);
        // While the end balls rest, the middle jiggles.
        Canvas canvas = new Canvas(Bitmap.createBitmap(1000, 2000, Bitmap.Config.ARGB_8888));
        // Two draws give the animation a step in which to move the middle ball.
        scene.draw(canvas);
        scene.draw(canvas);
        // The middle ball's angle is off zero by at most 2.
        float jiggle = Math.abs(((Ball) cradle.balls.get(1)).angle);
        assertTrue(jiggle > 0 && jiggle <= 2);

        // Saved again, one large picture: the old cradle goes, the ball swings out.
        getPrefs(app).edit().putString("pref_newton_cradle_images", picture("d.png").getPath())
                .putInt("pref_newton_cradle_size_level", 2).commit();
        // A fresh item after the new save makes apply build a new cradle.
        scene.layers = new ArrayList<>(List.of(new NewtonCradleItem("newton_cradle")));
        scene.apply();
        // The replaced renderer's bitmaps were released.
        assertNull(cradle.bitmaps);
        cradle = (NewtonCradleRenderer) component(scene);
        // Size level 2 gives the 1.2 scale, the same ball size as with the item's own settings.
        assertEquals((int) (400 * 0.41666666F * 1.2F), cradle.ballSize);
        scene.draw(canvas);
        Ball ball = (Ball) cradle.balls.get(0);
        // One draw later the single ball is right of its rest position.
        assertTrue(ball.x > ball.startX);
    }

    @Test
    public void aPrimeLiveWallpaperIsSetOnlyForAPrimeUser() throws Exception {
        PreviewActivity activity = downloadedPreview("meadow", true);
        // A prime item tapped by a non-prime user opens the prime screen instead of setting.
        activity.setButton.performClick();
        assertEquals("com.welrovan.PrimeActivity", shadowOf(activity).getNextStartedActivity().getAction());
        setPrimeUser(activity);
        activity.setButton.performClick();
        // Once prime, Set asks the system to change the live wallpaper.
        assertEquals(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER, shadowOf(activity).getNextStartedActivity().getAction());
    }

    @Test
    public void settingADownloadedWallpaperMakesTheLiveEffectServiceTheWallpaperWhichDrawsIt() throws Exception {
        PreviewActivity activity = downloadedPreview("lake", false);
        // Downloaded, so Set shows at once.
        assertEquals(View.VISIBLE, activity.setButton.getVisibility());
        activity.setButton.performClick();
        Intent change = shadowOf(activity).getNextStartedActivity();
        assertEquals(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER, change.getAction());
        // The request names this app's LiveEffectWallpaperService as the wallpaper component.
        assertEquals(new ComponentName(app, LiveEffectWallpaperService.class),
                change.getParcelableExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT));
        // The service the system runs draws the wallpaper's picture.
        LiveEffectWallpaperService service = Robolectric.setupService(LiveEffectWallpaperService.class);
        // The engine is created and started by hand with its own holder, as the system would after
        // the change.
        LiveWallpaperEngine engine = (LiveWallpaperEngine) service.onCreateEngine();
        engine.onCreate(engine.getSurfaceHolder());
        // The downloaded picture makes the running wallpaper's first layer a parallax effect.
        assertTrue(component(engine.scene) instanceof ParallaxEffect);
        // The preview's sensitivity bars set the running wallpaper's parallax.
        for (int id : new int[] {R.id.preview_sensitivity_x, R.id.preview_sensitivity_y}) {
            SeekBar bar = activity.findViewById(id);
            bar.setProgress(id == R.id.preview_sensitivity_x ? 80 : 20);
            shadowOf(bar).getOnSeekBarChangeListener().onStopTrackingTouch(bar);
            idle(); // each release tells it
            // X is released first, so 0.8 holds after both rounds: the Y release leaves X as it
            // was.
            assertEquals(0.8f, ((ParallaxEffect) component(engine.scene)).sensitivityX, 0.01f);
        }
        ParallaxEffect parallax = (ParallaxEffect) component(engine.scene);
        // Y, released second, reached the engine as 0.2.
        assertEquals(0.2f, parallax.sensitivityY, 0.01f);
    }

    @Test
    public void aDownloadedWallpaperOpenedAgainFromTheStoreIsSetWithoutDownloadingItAgain() throws Exception {
        // Puts the lake folder on disk, then closes that preview.
        downloadedPreview("lake", false).finish();
        // The feed's wallpaper is not marked downloaded.
        PreviewActivity again = preview();
        // The lake folder on disk is enough for Set to show, with no download progress.
        assertEquals(View.VISIBLE, again.setButton.getVisibility());
        assertEquals(View.GONE, again.progressButton.getVisibility());
        // Its pictures removed (a cleaner app), it offers download again.
        StorageConstants.deleteDir(StorageConstants.getWallpaperPath(app, "lake"));
        assertEquals(View.VISIBLE, preview().progressButton.getVisibility());
    }

    @Test
    public void theWallpapersParallaxFollowsTheTiltAgainOnceTheWallpaperShowsAgain() throws Exception {
        // A gravity sensor is added to the shadow sensor manager so the parallax has one to listen
        // to.
        android.hardware.SensorManager sensors = (android.hardware.SensorManager) app.getSystemService(Context.SENSOR_SERVICE);
        shadowOf(sensors).addSensor(org.robolectric.shadows.ShadowSensor.newInstance(android.hardware.Sensor.TYPE_GRAVITY));
        downloadedPreview("lake", false).setButton.performClick();
        LiveWallpaperEngine engine = (LiveWallpaperEngine) Robolectric.setupService(LiveEffectWallpaperService.class).onCreateEngine();
        engine.onCreate(engine.getSurfaceHolder());
        // The surface is sized before the check, as the system does before the wallpaper shows.
        engine.onSurfaceChanged(engine.getSurfaceHolder(), PixelFormat.RGBA_8888, 1080, 1920);
        ParallaxEffect parallax = (ParallaxEffect) component(engine.scene);
        // The parallax layer itself is the registered sensor listener.
        assertTrue(shadowOf(sensors).hasListener(parallax));
        // An app over the desktop hides the wallpaper; Home shows it again.
        engine.onVisibilityChanged(false);
        engine.onVisibilityChanged(true);
        // After hiding and showing, the layer is registered again.
        assertTrue(shadowOf(sensors).hasListener(parallax));
    }

    @Test
    public void picMotionPicksAPhotoMarksPointsAndPlaysAtTheChosenSpeed() throws Exception {
        EditActivity editor = editorFromDesktop();
        editor.findViewById(R.id.edit_pic_motion).performClick();
        // Built with a controller so the screen can be recreated below.
        var screen = Robolectric.buildActivity(PicMotionActivity.class, shadowOf(editor).getNextStartedActivity()).setup();
        PicMotionActivity activity = screen.get();
        // The cover fades out once the screen shows.
        idleMainLooper(700, TimeUnit.MILLISECONDS);
        // 700 ms of looper time lets the fade finish.
        assertEquals(View.GONE, activity.binding.fadeView.getVisibility());
        pickPicture(activity, "photo.png");
        // Once a picture is picked, the placeholder hides.
        assertEquals(View.GONE, activity.binding.placeholderView.getVisibility());
        // A rotation keeps the picked picture and starts no picker.
        activity = screen.recreate().get();
        assertNull(shadowOf(activity).getNextStartedActivityForResult().intent.getAction());
        assertTrue(activity.hasImage);
        // The coordinate view is laid out 400 by 400 and its bitmap refreshed, so touches map onto
        // the picture.
        activity.binding.coordinateView.layout(0, 0, 400, 400);
        activity.binding.coordinateView.refreshBitmap();
        long now = SystemClock.uptimeMillis();
        // An ACTION_UP at (200, 100) marks a point.
        activity.binding.coordinateView.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 200, 100, 0));
        PointF point = (PointF) activity.binding.coordinateView.points.get(0);
        // x 200 in the 400-wide view is stored as about 20, in other units than the view's.
        assertEquals(20f, point.x, 0.5f);
        assertTrue(activity.binding.deleteButton.isEnabled());
        // With a point marked, the play view is in mode 1 and the preview holds the point too.
        assertEquals(1, activity.controller.playView.mode);
        assertEquals(1, activity.binding.previewView.points.size());
        SeekBar speed = activity.controller.speedSeekBar;
        speed.setProgress(15000);
        // A bar value of 15000 gives a speed time of 5000.
        assertEquals(5000, activity.controller.renderer.scene.state.speedTime);
        shadowOf(speed).getOnSeekBarChangeListener().onStopTrackingTouch(speed);
        // The release saves the speed under pref_pic_motion_speed_time.
        assertEquals(5000, getPrefs(app).getInt("pref_pic_motion_speed_time", 0));
        activity.binding.deleteButton.performClick();
        // Delete clears every marked point.
        assertTrue(activity.binding.coordinateView.points.isEmpty());
    }

    @Test
    public void pictureEffectSettingsSaveAndShowTheIntensity() throws Exception {
        PictureEffectSettingActivity activity = openFromEditor(editorFromDesktop(), R.id.edit_picture_effect, PictureEffectSettingActivity.class);
        // OK on the intensity before anything is typed.
        activity.findViewById(R.id.picture_effect_intensity_ok).performClick();
        ((EditText) activity.findViewById(R.id.picture_effect_id)).setText("1");
        // Applies effect id 1.
        activity.findViewById(R.id.picture_effect_id_ok).performClick();
        TextView summary = activity.findViewById(R.id.picture_effect_summary);
        assertTrue(text(summary).startsWith("Effect 1,"));
        // The summary starts with the effect, and the preview gets a colour filter.
        assertNotNull(activity.preview.getColorFilter());
        ((EditText) activity.findViewById(R.id.picture_effect_intensity)).setText("70");
        activity.findViewById(R.id.picture_effect_intensity_ok).performClick();
        assertEquals(70, getPrefs(app).getInt("pref_picture_effect_intensity", 0));
        assertEquals(1, getPrefs(app).getInt("pref_picture_effect", 0));
        // The running wallpaper is told to reload them.
        List<Intent> sent = shadowOf(app).getBroadcastIntents();
        // The last broadcast tells the running wallpaper to reload its items.
        assertEquals("action_changed_live_wallpaper_items", sent.get(sent.size() - 1).getAction());
        // The full summary: effect, intensity and colour #0000FF.
        assertEquals("Effect 1, intensity 70, colour #0000FF", text(summary));
    }

    @Test
    public void particleWallpaperShowsItsBackgroundAndSetOpensTheLiveWallpaperList() throws Exception {
        File background = picture("firework.png");
        // The background path is saved in the default preferences before the screen starts.
        getDefaultSharedPreferences(app).edit().putString("firework_bg_url", background.getPath()).commit();
        MainActivity activity = start(MainActivity.class);
        idle();
        assertTrue(activity.previewStarted);
        // The saved background shows as the preview view's drawable.
        assertNotNull(activity.previewHolder.preview.view.getDrawable());
        // "Set" (ActionClickListener2 case 9) asks WallpaperManager, which can't load here (it
        // names a class android-all lacks): the "not set" branch runs.
        Uri picked = Uri.fromFile(picture("sky.png"));
        // Hands the screen a newly picked background.
        activity.onBackgroundPicked(picked);
        // The stage keeps the path; its texture waits for libGDX's GL thread, not run here.
        String copy = activity.renderer.stage.sourcePath;
        // The path the stage keeps is what is saved back under firework_bg_url.
        assertEquals(copy, getDefaultSharedPreferences(app).getString("firework_bg_url", null));
        // The first broadcast asks the media scanner to scan a file.
        assertEquals("android.intent.action.MEDIA_SCANNER_SCAN_FILE", shadowOf(app).getBroadcastIntents().get(0).getAction());
        activity.pendingSuccess = true;
        MainActivity.startLiveWallpaper(activity);
        // startLiveWallpaper is expected to open the system's live wallpaper chooser for a result.
        assertEquals(WallpaperManager.ACTION_LIVE_WALLPAPER_CHOOSER, shadowOf(activity).getNextStartedActivityForResult().intent.getAction());
    }

    @Test
    public void videoWallpaperPlaysTheSavedVideo() {
        String path = "/sdcard/clip.mp4";
        // Robolectric's player learns the clip: 4000 ms long, no preparation delay.
        ShadowMediaPlayer.addMediaInfo(toDataSource(path), new ShadowMediaPlayer.MediaInfo(4000, 0));
        // The path saved under video_wallpaper_path is what the engine plays.
        getDefaultSharedPreferences(app).edit().putString("video_wallpaper_path", path).commit();
        VideoWallpaperService service = Robolectric.setupService(VideoWallpaperService.class);
        VideoWallpaperService.VideoEngine engine = (VideoWallpaperService.VideoEngine) service.onCreateEngine();
        engine.onCreate(engine.getSurfaceHolder());
        // Showing the wallpaper starts playback.
        engine.onVisibilityChanged(true);
        assertEquals(toDataSource(path), shadowOf(engine.host.mediaPlayer).getDataSource());
        assertTrue(engine.host.mediaPlayer.isPlaying());
        // The system sizes the surface; the player draws on it.
        SurfaceHolder holder = engine.getSurfaceHolder();
        engine.onSurfaceChanged(holder, PixelFormat.RGBX_8888, 1080, 1920);
        // The engine's host keeps the sized holder the player draws on.
        assertEquals(holder, engine.host.surfaceHolder);
        // At its end the video starts over.
        idleMainLooper(5, TimeUnit.SECONDS);
        // Five seconds outlast the 4000 ms clip, so it is playing again after its end.
        assertTrue(engine.host.mediaPlayer.isPlaying());
        // A longer clip set: the kept engine plays it whole when shown again.
        ShadowMediaPlayer.addMediaInfo(toDataSource("/sdcard/b.mp4"), new ShadowMediaPlayer.MediaInfo(9000, 0));
        // A 9000 ms clip is saved while the engine runs.
        getDefaultSharedPreferences(app).edit().putString("video_wallpaper_path", "/sdcard/b.mp4").commit();
        engine.onVisibilityChanged(false);
        // Hidden and shown again, the engine picks up the new path.
        engine.onVisibilityChanged(true);
        idleMainLooper(6, TimeUnit.SECONDS);
        // Past 5000 ms of playback, beyond the old clip's 4000, so the new clip is the one
        // playing.
        assertTrue(engine.host.mediaPlayer.getCurrentPosition() > 5000);
        // Destroyed, it keeps nothing running.
        engine.onDestroy();
        idleMainLooper(1, TimeUnit.SECONDS);
        // After destroy and a second of looper time, no task is left scheduled on the main looper.
        assertEquals(java.time.Duration.ZERO, shadowOf(android.os.Looper.getMainLooper()).getNextScheduledTaskTime());
    }

    @Test
    public void aDownloadedWallpaperIsReappliedOnlyWhenItIsTheCurrentOne() throws Exception {
        // The lake item, marked downloaded with its picture on disk.
        WallpaperItem item = downloadedPreview("lake", false).wallpaperItem;
        // Previewed twice: first with sea as the current live wallpaper, then with lake.
        for (String current : new String[]{"sea", "lake"}) {
            getPrefs(app).edit().putString("pref_live_wallpaper_name", current).commit();
            previewOf(item);
        }
        // Only the reload broadcasts are counted.
        List<Intent> changes = shadowOf(app).getBroadcastIntents().stream()
                .filter(i -> "action_changed_live_wallpaper_items".equals(i.getAction())).toList();
        // Only the preview made while lake was current sends a reload, carrying lake as its name.
        assertEquals(1, changes.size());
        assertEquals("lake", changes.get(0).getStringExtra("name"));
    }
}
