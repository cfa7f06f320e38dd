/*
 * Runs the theme and wallpaper store's screens end to end under Robolectric, against a local HTTP
 * server that serves files from stubs/server/store. Before each test, serveStore resets the
 * PrefsHelper, starts the server and writes its address into ThemeConfigService's preferences,
 * which is where the feeds read it from; useServer replaces or clears that address in the middle
 * of a test. Helpers open screens by intent with a serializable item (openOn and its wrappers),
 * wait for background loads with waitFor, and read views, drawable resource ids and shadows. The
 * tests share on-disk state: the theme folder under ROOT_DIR, the wallpaper directory and
 * preference files. That is why many tests delete or create folders before they start.
 */
package com.welrovan.theme.store;

import static android.os.SystemClock.uptimeMillis;
import static android.view.MotionEvent.obtain;
import static app.click2.PrimeUserManager.setPrimeUser;
import static app.favorite.FavoriteStore.isFavorite;
import static com.jallevia.launcher.StartLauncher.click;
import static com.jallevia.launcher.StartLauncher.measureAndLayout;
import static com.jallevia.launcher.StartLauncher.find;
import static com.jallevia.launcher.StartLauncher.forgetPrefsHelper;
import static com.jallevia.launcher.StartLauncher.idle;
import static com.jallevia.launcher.StartLauncher.start;
import static com.jallevia.launcher.StartLauncher.tapAt;
import static com.jallevia.launcher.StartLauncher.text;
import static com.jallevia.launcher.StartLauncher.waitFor;
import static com.welrovan.theme.ThemeUtils.isLiked;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Robolectric.buildActivity;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.shadows.ShadowDialog.getLatestDialog;
import static org.robolectric.shadows.ShadowLooper.idleMainLooper;
import static server.LoopbackServer.serve;
import static storage.StorageConstants.ROOT_DIR;
import static storage.StorageConstants.deleteDir;
import static storeutil.WallpaperStore.getDir;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.WallpaperManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.core.graphics.Insets;
import androidx.core.view.WindowInsetsCompat;
import androidx.recyclerview.widget.RecyclerView;
import com.android.wallpaperpicker.WallpaperPickerActivity;
import com.bumptech.glide.Glide;
import com.liveeffectlib.preview.PreviewActivity;
import com.liveeffectlib.wallpaper.WallpaperItem;
import com.model.x.launcher.R;
import com.welrovan.theme.ThemeUtils;
import com.welrovan.theme.store.config.ThemeConfigService;
import com.welrovan.theme.store.view.LiveWallpaperFeedView;
import com.welrovan.theme.store.view.ThemeFeedView;
import com.welrovan.theme.store.view.WallpaperFeedView;

import java.io.File;
import java.io.IOException;

import app.ui.action.RateDialog;
import java.nio.file.Files;
import java.util.concurrent.FutureTask;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.TimeUnit;
import model.ThemeInfo;
import model.WallpaperItem2;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;
import prefs.PrefsHelper;
import server.StoreHandler;
import storage.StorageConstants;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import storeutil.WallpaperStore;

/** The theme and wallpaper store's jobs, against its stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class StoreJobsTest {
    private Application app;
    /**
     * The store server's base address from serveStore. Item URLs are built on it, as in server +
     * "/store/wallpaper/dawn.png".
     */
    private String server;

    @Before
    public void serveStore() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // PrefsHelper must write to this test's app.
        forgetPrefsHelper();
        // Maps the /store path to the files in stubs/server/store. The address returned is the
        // base without /store, and it is written into the config preferences next.
        server = serve("/store", new StoreHandler(new File("stubs/server/store")));
        useServer(server);
    }

    private void useServer(String address) {
        // commit writes synchronously, so a feed opened right afterwards reads the new address.
        // SharedPreferences treats a null value as a removal of the key, which the no-server tests
        // use.
        app.getSharedPreferences(ThemeConfigService.PREFS, Context.MODE_PRIVATE).edit()
                .putString(ThemeConfigService.KEY_SERVER, address).commit();
    }

    /**
     * Walks the view tree depth first, looking for a TextView whose text equals text and that
     * isShown, which requires the view and all its ancestors to be visible. contentEquals compares
     * against any CharSequence, styled text included. A leaf that does not match returns false.
     */
    private static boolean shows(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText()) && view.isShown()) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    private KKStoreTabHostActivity openStore(String tab) {
        // The tab name goes in as EXTRA_TAB; the values used here are THEME, WALLPAPER,
        // LIVE_WALLPAPER and MINE.
        Intent intent = new Intent(app, KKStoreTabHostActivity.class).putExtra(KKStoreTabHostActivity.EXTRA_TAB, tab);
        return start(KKStoreTabHostActivity.class, intent);
    }

    /** The store's tab kept for its next opening. */
    private String lastTab() {
        // Reads the store's own preference file; the result is null when no tab has been saved
        // yet.
        return app.getSharedPreferences("store_pref_file", Context.MODE_PRIVATE).getString("pref_last_display_tab", null);
    }

    private KKStoreTabHostActivity openMineWallpapers() {
        // Sub-tab 1 of MINE is the wallpapers list, where the tests find MineWallpaperView shown.
        Intent intent = new Intent(app, KKStoreTabHostActivity.class).putExtra(KKStoreTabHostActivity.EXTRA_TAB, "MINE")
                .putExtra(KKStoreTabHostActivity.EXTRA_SUB_TAB, 1);
        return start(KKStoreTabHostActivity.class, intent);
    }

    /** The theme at index of the store's list. */
    private static ThemeInfo storeTheme(int index) throws Exception {
        // Parses the theme config the service currently holds. In these tests index 0 is Neon and
        // index 1 is Ocean.
        return ThemeFeedView.parseThemes(ThemeConfigService.getThemeConfig()).get(index);
    }

    private Bitmap systemWallpaper() {
        // null until something sets the home wallpaper, so tests compare against it to see whether
        // a set happened.
        return shadowOf(WallpaperManager.getInstance(app)).getBitmap(WallpaperManager.FLAG_SYSTEM);
    }

    private static void like(View card) {
        card.findViewById(R.id.theme_like).performClick();
    }

    /** The feed's first card, once laid out with its data. */
    private static View firstCard(View root) {
        // findViewHolderForAdapterPosition returns null until the list has bound position 0, so
        // waitFor can poll this until the card exists.
        RecyclerView.ViewHolder holder = ((RecyclerView) root.findViewById(R.id.feed_list)).findViewHolderForAdapterPosition(0);
        return holder == null ? null : holder.itemView;
    }

    private static String likes(View card) {
        return text(card.findViewById(R.id.theme_like_num));
    }

    /** The heart that a theme card draws. */
    private static int heart(View card) {
        return drawn(card.findViewById(R.id.theme_like_icon));
    }

    /** The drawable resource that an image view shows. */
    private static int drawn(View image) {
        // getCreatedFromResId gives the resource id the drawable was loaded from, which tests
        // compare with ids such as R.drawable.ic_love_selected.
        return shadowOf(((ImageView) image).getDrawable()).getCreatedFromResId();
    }

    /** The screen, opened on the item (its extra). */
    static <T extends Activity> T openOn(Class<T> screen, String extra, java.io.Serializable item) {
        // The item goes in as a Serializable extra under the given key; the screens here use
        // wallpaper_data or theme_data.
        return start(screen, new Intent(RuntimeEnvironment.getApplication(), screen).putExtra(extra, item));
    }

    public static WallpaperSetActivity wallpaperSetScreen(WallpaperItem2 item) {
        return openOn(WallpaperSetActivity.class, "wallpaper_data", item);
    }

    static ThemeDownloadActivity downloadScreen(ThemeInfo theme) {
        return openOn(ThemeDownloadActivity.class, "theme_data", theme);
    }

    /** The store's live wallpaper feed, its two wallpapers in. */
    private static LiveWallpaperFeedView liveFeed(KKStoreTabHostActivity store) throws InterruptedException {
        // find picks the feed out of the pager's pages by its class. Requiring both items means a
        // partial load does not pass.
        LiveWallpaperFeedView feed = find(store.viewPager, LiveWallpaperFeedView.class);
        waitFor(() -> feed.wallpapers.size() == 2 && feed.binding.loadingView.getVisibility() == View.GONE);
        return feed;
    }

    /** The store's wallpaper feed, its two wallpapers in. */
    private static WallpaperFeedView wallpaperFeed(KKStoreTabHostActivity store) throws InterruptedException {
        WallpaperFeedView feed = find(store.viewPager, WallpaperFeedView.class);
        waitFor(() -> feed.items.size() == 2 && feed.binding.loadingView.getVisibility() == View.GONE);
        return feed;
    }

    /** The store's theme feed, once loaded. */
    private static ThemeFeedView themeFeed(KKStoreTabHostActivity store) throws InterruptedException {
        // The theme feed is taken as the pager's first child, since tab 0 is Themes.
        ThemeFeedView feed = (ThemeFeedView) ((ViewGroup) store.viewPager).getChildAt(0);
        // Only the loading view is waited on, because the no-server test expects this feed to
        // finish with zero items.
        waitFor(() -> feed.getBinding().loadingView.getVisibility() == View.GONE);
        return feed;
    }

    /** The store's wallpaper (its file name) saved, as downloaded. */
    public static File saveWallpaper(String name) throws IOException {
        // getDir is the store's wallpaper directory, so a served file copied there looks
        // downloaded without any fetch. Files.copy without REPLACE_EXISTING throws if the target
        // already exists, so a name is saved twice only after the first copy has been deleted.
        File saved = new File(getDir(), name);
        Files.copy(new File("stubs/server/store/wallpaper/" + name).toPath(), saved.toPath());
        return saved;
    }

    @Test
    public void storeShowsTheServersThemes() throws Exception {
        // The server's count (12) wins over a stored one.
        ThemeUtils.setLikeCount(app, 20, "Neon");
        KKStoreTabHostActivity store = openStore("THEME");
        View root = store.getWindow().getDecorView();
        // The loading view goes once the cards are in.
        waitFor(() -> shows(root, "Neon") && shows(root, "Ocean") && root.findViewById(R.id.feed_loading).getVisibility() == View.GONE
                && firstCard(root) != null);
        // The toolbar title follows the current tab.
        assertEquals("Themes", store.toolbar.getTitle().toString());

        // The first card's heart: count up, like kept.
        View card = firstCard(root);
        // The card shows the server's 12, not the 20 stored above.
        assertEquals("12", likes(card));
        like(card);
        // A like raises the shown count from 12 to 13 and records Neon as liked by its name.
        assertEquals("13", likes(card));
        assertTrue(isLiked(app, "Neon"));
        // From wallpapers, the themes' tab goes back.
        store.viewPager.setCurrentItem(1);
        store.findViewById(R.id.theme_tab).performClick();
        // Tapping the themes tab takes the pager back to page 0.
        assertEquals(0, store.viewPager.getCurrentItem());
        assertEquals("Themes", store.toolbar.getTitle().toString());
        // Opened again (the server's 12 reloaded), the heart counts down from the 13 shown.
        View again = openStore("THEME").getWindow().getDecorView();
        waitFor(() -> shows(again, "Neon") && firstCard(again) != null);
        card = firstCard(again);
        // The reloaded card starts from the 13 the like left, so this tap unlikes it and the count
        // drops back to 12.
        like(card);
        assertEquals("12", likes(card));
    }

    @Test
    public void wallpaperTabShowsWallpapersMostLikedFirstAndIsRemembered() throws Exception {
        KKStoreTabHostActivity store = openStore("THEME");
        // Clicking the wallpaper tab moves the pager to page 1 and retitles the toolbar.
        store.findViewById(R.id.wallpaper_tab).performClick();
        assertEquals(1, store.viewPager.getCurrentItem());
        assertEquals(store.getText(R.string.play_wallpaper_tab_title), store.toolbar.getTitle());
        WallpaperFeedView feed = wallpaperFeed(store);
        // Forest comes first because the feed sorts wallpapers by likes, most liked first.
        assertEquals("Forest", ((WallpaperItem2) feed.items.get(0)).name);
        // The choice is saved under pref_last_display_tab for the store's next opening.
        assertEquals("WALLPAPER", lastTab());
    }

    @Test
    public void liveTabShowsTheServersLiveWallpapersWhosePreviewDownloadsThem() throws Exception {
        // A list an earlier download cut short is fetched again.
        Files.write(StorageConstants.getFile(app, "live_wallpapers.json").toPath(), "{\"live\": [".getBytes());
        // The truncated JSON written above cannot be parsed, so the feed must fetch the list again
        // to show Lake and Meadow.
        KKStoreTabHostActivity store = openStore("LIVE_WALLPAPER");
        assertEquals("LIVE_WALLPAPER", lastTab());
        LiveWallpaperFeedView feed = liveFeed(store);
        View root = store.getWindow().getDecorView();
        assertTrue(shows(root, "Lake") && shows(root, "Meadow"));

        // A liked card's heart stays filled when redrawn.
        RecyclerView list = feed.findViewById(R.id.feed_list);
        like(list.findViewHolderForAdapterPosition(0).itemView);
        // Waits for the list's relayout and animations to end, so the holder at position 0 is the
        // redrawn card.
        waitFor(() -> !list.isLayoutRequested() && !list.isAnimating());
        assertEquals(R.drawable.ic_love_selected, heart(list.findViewHolderForAdapterPosition(0).itemView));
        // A card's preview downloads the pictures, offers Set.
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.image_view).performClick();
        var controller = buildActivity(
                PreviewActivity.class, shadowOf(store).getNextStartedActivity()).setup();
        controller.get().progressButton.performClick();
        // A rotation while it downloads: the new screen hears the rest.
        PreviewActivity preview = controller.recreate().get();
        // Set becomes visible on the recreated screen once the download it did not start has
        // finished.
        waitFor(() -> preview.setButton.getVisibility() == View.VISIBLE);
        File folder = new File(StorageConstants.getWallpaperPath(app, preview.wallpaperItem.name));
        // The downloaded pictures are unpacked under the item's wallpaper path, and 0_back.png is
        // one of them.
        assertTrue(new File(folder, "0_back.png").isFile());
        assertEquals(View.VISIBLE, preview.imagePreview.getVisibility());
    }

    @Test
    public void aPreviewDownloadThatIsNotAZipShowsItsProgressThenTheErrorAndCanBeTriedAgain() throws Exception {
        // The server's text is long enough to come in parts.
        File folder = Files.createTempDirectory("broken").toFile();
        // 4000 copies of a 10-byte line make 40,000 bytes, enough to arrive in several reads.
        // Progress therefore moves before the unpacking fails.
        Files.write(new File(folder, "lake.zip").toPath(), "not a zip\n".repeat(4000).getBytes());
        WallpaperItem item = new WallpaperItem();
        item.id = "lake";
        item.name = "Lake";
        // A second server is mapped at /broken to the temporary folder, and the URL points at its
        // lake.zip.
        item.path = serve("/broken", new StoreHandler(folder)) + "/broken/lake.zip";
        PreviewActivity preview = previewWhoseDownloadFails(item);
        // Progress above 0 shows that the download reported its parts. State 0 and a clickable
        // button mean a retry is offered, while Set stays hidden.
        assertTrue(preview.progressButton.getProgress() > 0);
        assertEquals(0, preview.progressButton.getState());
        assertTrue(preview.progressButton.isClickable());
        assertEquals(View.GONE, preview.setButton.getVisibility());
    }

    @Test
    public void aPreviewDownloadThatTheServerDoesNotHaveShowsTheErrorAndCanBeTriedAgain() throws Exception {
        WallpaperItem item = new WallpaperItem();
        item.id = "gone";
        item.name = "Gone";
        // gone.zip is not in the stub folder, so the request fails instead of returning data.
        item.path = serve("/store", new StoreHandler(new File("stubs/server/store"))) + "/store/live/gone.zip";
        PreviewActivity preview = previewWhoseDownloadFails(item);
        assertTrue(preview.progressButton.isClickable());
    }

    @Test
    public void feedWithoutServerEndsEmpty() throws Exception {
        // With no server address, the feeds have nothing to load.
        useServer(null);
        KKStoreTabHostActivity store = openStore("THEME");
        ThemeFeedView feed = themeFeed(store);
        // The theme feed finishes loading with an empty adapter.
        assertEquals(0, feed.adapter.getItemCount());
        WallpaperFeedView wallpapers = find(store.viewPager, WallpaperFeedView.class);
        waitFor(() -> wallpapers.binding.loadingView.getVisibility() == View.GONE);
        // The wallpaper feed and the live wallpaper feed are checked empty together through their
        // sum.
        assertEquals(0, wallpapers.items.size() + find(store.viewPager, LiveWallpaperFeedView.class).wallpapers.size());
        waitFor(() -> find(store.viewPager, LiveWallpaperFeedView.class).binding.loadingView.getVisibility() == View.GONE);
        // No live wallpapers served: the live tab's loading view goes too.
        File none = Files.createTempDirectory("none").toFile();
        // The JSON object {} holds no live list, yet the loading view must still go.
        Files.write(new File(none, "live_wallpapers.json").toPath(), "{}".getBytes());
        // The handler is mapped at /none/store and the configured address ends in /none. This
        // matches how the default server is mapped at /store but configured without it.
        useServer(serve("/none/store", new StoreHandler(none)) + "/none");
        LiveWallpaperFeedView live = find(openStore("LIVE_WALLPAPER").viewPager, LiveWallpaperFeedView.class);
        waitFor(() -> live.binding.loadingView.getVisibility() == View.GONE);
    }

    @Test
    public void aWallpaperDownloadOrAStoreListThatIsCutShortIsNotKept() throws Exception {
        // A server sends 10 of 1000 announced bytes, hangs up when told (later, at once).
        File saved = new File(getDir(), "cut.png");
        // Port 0 takes any free port. The socket has a backlog of 4 and is bound to loopback only.
        java.net.ServerSocket cut = new java.net.ServerSocket(0, 4, java.net.InetAddress.getLoopbackAddress());
        AtomicBoolean hungUp = new AtomicBoolean();
        // The accept loop runs until cut.close() at the end of the test; accept then throws an
        // IOException and the thread returns.
        new Thread(() -> {
            while (!cut.isClosed()) {
                try {
                    java.net.Socket socket = cut.accept();
                    new Thread(() -> {
                        try (socket) {
                            socket.getInputStream().read(new byte[4096]);
                            // Content-Length announces 1000 bytes, but only the 10 digits follow,
                            // so the reader sees a short body.
                            socket.getOutputStream().write("HTTP/1.1 200 OK\r\nContent-Length: 1000\r\n\r\n0123456789".getBytes());
                            socket.getOutputStream().flush();
                            // Holds the connection open for up to 500 × 10 ms = 5 s, or until
                            // hungUp is set; leaving the try block then closes the socket.
                            for (int i = 0; i < 500 && !hungUp.get(); i++) {
                                Thread.sleep(10);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }).start();
                } catch (java.io.IOException e) {
                    return;
                }
            }
        }).start();
        String address = "http://" + cut.getInetAddress().getHostAddress() + ":" + cut.getLocalPort();
        WallpaperItem2 item = new WallpaperItem2();
        item.name = "Cut";
        item.url = address + "/store/wallpaper/cut.png";
        WallpaperSetActivity screen = wallpaperSetScreen(item);
        // Its first bytes in, it is no saved wallpaper yet (Mine, the pager's Set).
        waitFor(() -> screen.progressBar.getProgress() == 1);
        assertTrue(!saved.exists() && WallpaperStore.loadWallpapers().isEmpty());
        // Hanging up leaves the body 990 bytes short, and the partial file must not be left
        // behind.
        hungUp.set(true);
        waitFor(() -> !saved.exists() || screen.progressBar.getVisibility() == View.GONE);
        assertTrue(!saved.exists());
        // The picture can't be had: the spinner goes.
        waitFor(() -> screen.progressBar.getVisibility() == View.GONE);
        // Nor on the pager's download.
        WallpaperDetailPagerActivity pager = openOn(WallpaperDetailPagerActivity.class, "wallpaper_data", item);
        // The pager's last page is tapped; its download reaches the same server and stops short in
        // the same way.
        View page = page(pager, pager.wallpaperList.size() - 1);
        page.findViewById(R.id.wp_preview_download).performClick();
        waitFor(() -> page.findViewById(R.id.wp_preview_loading).getVisibility() == View.GONE);
        // Its button is to download again, not stopped at 1%.
        waitFor(() -> ((com.liveeffectlib.views.DownloadProgressButton) page.findViewById(R.id.wp_preview_download)).getState() == 0);

        // A theme list cut short is not kept for offline.
        useServer(address);
        // The theme list is now requested from the same server, which again sends 10 of its
        // announced 1000 bytes.
        ThemeFeedView feed = themeFeed(openStore("THEME"));
        // Closing the socket ends the accept thread.
        cut.close();
        // themes.json is the offline copy. readText gives null here, so the cut list was not
        // written.
        assertEquals(null, StorageConstants.readText(StorageConstants.getFile(app, "themes.json")));
    }

    /**
     * Native graphics give bitmaps real pixels, so getPixel reads back what was set.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void setScreenDownloadsAndSetsTheWallpaper() throws Exception {
        WallpaperItem2 item = new WallpaperItem2();
        item.name = "Dawn";
        item.url = server + "/store/wallpaper/dawn.png";
        WallpaperSetActivity screen = wallpaperSetScreen(item);
        // The picture may show (and the bar hide) before the download ends.
        waitFor(() -> screen.progressBar.getVisibility() == View.GONE && new File(app.getFilesDir(), "wallpapers/dawn.png").isFile());
        // A drag pans the picture, its fling goes on: the part shown (and set) moves right.
        long now = pressWidePicture(screen);
        // The finger moves from x 90 to 50 and then to 10, a drag of 80 px to the left. This pans
        // the wider picture, so its visible part moves right.
        screen.imageView.dispatchTouchEvent(obtain(now, now + 10, MotionEvent.ACTION_MOVE, 50, 100, 0));
        screen.imageView.dispatchTouchEvent(obtain(now, now + 20, MotionEvent.ACTION_MOVE, 10, 100, 0));
        // The up event at the time of the last move ends the drag with that move's speed, so a
        // fling follows.
        screen.imageView.dispatchTouchEvent(obtain(now, now + 20, MotionEvent.ACTION_UP, 10, 100, 0));
        // A left edge above 0 means the visible part is no longer at the picture's left edge.
        assertTrue(screen.imageView.visibleRect().left > 0);
        // The picture's left edge, panned out, is red.
        Bitmap picture = Bitmap.createBitmap(java.util.stream.IntStream.range(0, 36 * 64)
                .map(i -> i % 36 < 2 ? Color.RED : Color.BLUE).toArray(), 36, 64, Bitmap.Config.ARGB_8888);
        // The bitmap is 36 × 64; i % 36 < 2 makes the first two columns red and the rest blue.
        // setWallpaper hands it to the screen under the name Dawn as the picture to crop.
        WallpaperSetActivity.setWallpaper(picture, "Dawn");
        screen.findViewById(R.id.wallpaper_set_button).performClick();
        // A second tap before the screen goes sets (and says) nothing again.
        screen.findViewById(R.id.wallpaper_set_button).performClick();
        assertEquals(1, ShadowToast.shownToastCount());
        // A blue pixel at (0, 0) means the set image starts to the right of the red columns, at
        // the panned offset.
        assertEquals(Color.BLUE, systemWallpaper().getPixel(0, 0));
        assertTrue(screen.isFinishing());
    }

    @Test
    public void aPrimeThemesDownloadScreenLikesItAndDownloadsItForAPrimeUserThenApplied() throws Exception {
        ThemeInfo ocean = storeTheme(1);
        // Other tests leave themes in shared storage; this download makes the folder.
        deleteDir(ROOT_DIR);
        ThemeDetailActivity detail = detailWithMore(ocean);
        // The detail's button opens the download screen for this prime theme, and the detail's own
        // button stays in state 0.
        detail.binding.downloadProgressButton.performClick();
        Intent download = shadowOf(detail).getNextStartedActivity();
        assertEquals(ThemeDownloadActivity.class.getName(), download.getComponent().getClassName());
        assertEquals(0, detail.binding.downloadProgressButton.getState());
        ThemeDownloadActivity screen = start(ThemeDownloadActivity.class, download);
        // Its heart likes the theme by name, as cards do; a second tap undoes.
        int likes = Integer.parseInt(text(screen.likeCountView));
        screen.likeButton.performClick();
        assertEquals(String.valueOf(likes + 1), text(screen.likeCountView));
        assertEquals(R.drawable.ic_love_selected, drawn(screen.likeButton));
        // The count stored under the theme's name moved together with the shown count.
        assertEquals(likes + 1, ThemeUtils.getLikeCount(app, -1, ocean.name));
        assertTrue(isLiked(app, ocean.name));
        screen.likeButton.performClick();
        assertEquals(String.valueOf(likes), text(screen.likeCountView));
        assertEquals(likes, ThemeUtils.getLikeCount(app, -1, ocean.name));
        assertTrue(!isLiked(app, ocean.name));

        // For a prime user it downloads the theme, then applies it.
        setPrimeUser(screen);
        screen.downloadButton.performClick();
        // On the download screen, state 2 is the finished download, labelled Apply. wallpaper.jpg
        // shows that unpacking wrote the theme folder.
        waitFor(() -> screen.downloadButton.getState() == 2
                && new File(ROOT_DIR + "Ocean/wallpaper.jpg").isFile());
        assertEquals(100, screen.downloadButton.getProgress());
        assertEquals("Apply", screen.downloadButton.getLabel());

        screen.downloadButton.performClick();
        waitFor(screen::isFinishing);
        // theme_prefs keeps the applied package, com.welrovan.theme.Ocean, which is built from the
        // theme's name.
        assertEquals("com.welrovan.theme.Ocean", app.getSharedPreferences("theme_prefs", Context.MODE_PRIVATE)
                .getString("theme_package_name", null));
        // The apply broadcast's action is the app's package name followed by .ACTION_APPLY_THEME.
        assertTrue(shadowOf(app).getBroadcastIntents().stream()
                .anyMatch(i -> (app.getPackageName() + ".ACTION_APPLY_THEME").equals(i.getAction())));
        assertNotNull(systemWallpaper());
    }

    @Test
    public void detailDownloadsTheThemeThenOpensItsApplyScreen() throws Exception {
        // The first download makes the themes' folder.
        deleteDir(ROOT_DIR);
        ThemeInfo theme = storeTheme(0);
        NewThemeTabActivity tab = start(NewThemeTabActivity.class);
        // The grid is opened first so the test can see it mark the theme once it is downloaded.
        waitFor(() -> tab.filteredThemes.size() == 2);
        ThemeDetailActivity detail = detailWithMore(theme);
        // For Neon, the detail's list of other themes begins with Ocean.
        assertEquals("Ocean", detail.items.get(0).name);
        detail.binding.downloadProgressButton.performClick();
        // On the detail, state 3 is the finished download and its label reads Preview; the
        // download screen uses 2 for the same stage.
        waitFor(() -> detail.binding.downloadProgressButton.getState() == 3
                && new File(ROOT_DIR + "Neon/wallpaper.jpg").isFile());
        // The store's grid marks it downloaded.
        waitFor(() -> tab.filteredThemes.get(0).canApply);
        assertEquals("Preview", detail.binding.downloadProgressButton.getButtonLabel());
        detail.binding.downloadProgressButton.performClick();
        Intent preview = shadowOf(detail).getNextStartedActivity();
        assertEquals(ThemePreviewActivity.class.getName(), preview.getComponent().getClassName());

        // The preview's heart likes the theme by name; the phone is turned.
        RuntimeEnvironment.setQualifiers("+land");
        // The preview starts in the landscape configuration set above.
        ThemePreviewActivity screen = start(ThemePreviewActivity.class, preview);
        screen.binding.likeIcon.performClick();
        // The server's 12 plus this like gives 13.
        assertEquals("13", text(screen.binding.likeCountText));
        assertTrue(isLiked(app, theme.name));
        screen.binding.likeIcon.performClick();
        assertEquals("12", text(screen.binding.likeCountText));
        assertTrue(!isLiked(app, theme.name));

        // Apply (a second tap meanwhile does nothing) sets the theme's wallpaper.
        screen.binding.applyButton.performClick();
        // This second tap arrives while applying and must not send a second broadcast; the count
        // of 1 below checks that.
        screen.binding.applyButton.performClick();
        waitFor(() -> systemWallpaper() != null);
        Bitmap set = systemWallpaper();
        // Even though it was set in landscape, the wallpaper is taller than it is wide. If not,
        // the message shows the size.
        assertTrue(set.getWidth() + "x" + set.getHeight(), set.getHeight() > set.getWidth());
        assertEquals(1, shadowOf(app).getBroadcastIntents().stream()
                .filter(i -> (app.getPackageName() + ".ACTION_APPLY_THEME").equals(i.getAction())).count());
        // Applied, its note goes and Apply works again.
        idleMainLooper(2, TimeUnit.SECONDS);
        // Idling the looper for 2 s lets the applying note's delayed hide run.
        assertEquals(View.GONE, screen.binding.applyingView.getVisibility());
    }

    /**
     * Waits for a download's unzip (UnzipTask, on AsyncTask's serial executor): its first file
     * shows before the rest, and a folder deleted meanwhile comes back.
     */
    private static void unzipEnds() throws Exception {
        // An empty task queued on the serial executor runs only after the unzip task queued before
        // it, so waiting for this task waits for the unzip.
        FutureTask<Void> next = new FutureTask<>(() -> null);
        android.os.AsyncTask.SERIAL_EXECUTOR.execute(next);
        // get waits up to 60 s and throws a TimeoutException, which fails the test, if the queue
        // has not drained by then.
        next.get(60, TimeUnit.SECONDS);
    }

    @Test
    public void aWholeZipLeftFromAnEarlierDownloadIsUnzippedWithoutDownloadingItAgain() throws Exception {
        File zip = new File(ROOT_DIR + "Neon.zip");
        zip.getParentFile().mkdirs();
        // REPLACE_EXISTING overwrites a zip that another test left.
        Files.copy(new File("stubs/server/store/themes/Neon.zip").toPath(), zip.toPath(),
                java.nio.file.StandardCopyOption.REPLACE_EXISTING);
        // A fixed modification time marks this zip; a new download would replace it, and the last
        // assert checks that it did not.
        zip.setLastModified(1_000_000L);
        ThemeInfo theme = storeTheme(0);
        // From the download screen, then the detail: each unzips the whole zip.
        deleteDir(ROOT_DIR + "Neon");
        ThemeDownloadActivity screen = downloadScreen(theme);
        screen.downloadButton.performClick();
        waitFor(() -> screen.downloadButton.getState() == 2 && new File(ROOT_DIR + "Neon/wallpaper.jpg").isFile());
        unzipEnds();
        // Removed again so that the detail also has to unpack it.
        deleteDir(ROOT_DIR + "Neon");
        ThemeDetailActivity detail = detailWithMore(theme);
        detail.binding.downloadProgressButton.performClick();
        waitFor(() -> detail.binding.downloadProgressButton.getState() == 3 && new File(ROOT_DIR + "Neon/wallpaper.jpg").isFile());
        unzipEnds();
        // An unchanged time shows that neither screen downloaded the zip again.
        assertEquals(1_000_000L, zip.lastModified());
    }

    @Test
    public void aThemeWithASpaceOrADotInItsNameIsUnzippedWhereItsScreensLookForIt() throws Exception {
        File dir = Files.createTempDirectory("sky").toFile();
        Files.copy(new File("stubs/server/store/themes/Neon.zip").toPath(), new File(dir, "Blue Sky 2.0.zip").toPath());
        ThemeInfo theme = new ThemeInfo();
        theme.name = "Blue Sky 2.0";
        // %20 encodes the spaces in the URL, while the folder keeps the raw name Blue Sky 2.0.
        theme.zipUrl = serve("/sky", new StoreHandler(dir)) + "/sky/Blue%20Sky%202.0.zip";
        ThemeDetailActivity detail = detailWithMore(theme);
        detail.binding.downloadProgressButton.performClick();
        waitFor(() -> detail.binding.downloadProgressButton.getState() == 3);
        unzipEnds();
        // Reopened, the detail and the download screen find it downloaded.
        assertEquals(3, detailWithMore(theme).binding.downloadProgressButton.getState());
        deleteDir(ROOT_DIR + "Blue Sky 2.0");
        ThemeDownloadActivity screen = downloadScreen(theme);
        screen.downloadButton.performClick();
        waitFor(() -> screen.downloadButton.getState() == 2);
        unzipEnds();
        // A new download screen likewise finds it and shows its finished state 2.
        assertEquals(2, downloadScreen(theme).downloadButton.getState());
        deleteDir(ROOT_DIR + "Blue Sky 2.0");
    }

    @Test
    public void aThemeOf22MbIsShownDownloadingUpTo100Percent() throws Exception {
        // 100 times its size in bytes overflows an int.
        File big = new File(Files.createTempDirectory("big").toFile(), "Big.zip");
        // 22,000,000 zero bytes: times 100 that is 2,200,000,000, which is above Integer.MAX_VALUE
        // (2,147,483,647), so a percentage computed in an int would overflow.
        Files.write(big.toPath(), new byte[22_000_000]);
        ThemeInfo theme = new ThemeInfo();
        theme.name = "Big";
        theme.zipUrl = serve("/big", new StoreHandler(big.getParentFile())) + "/big/Big.zip";
        ThemeDownloadActivity screen = downloadScreen(theme);
        screen.downloadButton.performClick();
        // All zeros is not a zip, so after the download the button goes back to state 0.
        waitFor(() -> screen.downloadButton.getState() == 0);
        // No zip: no theme folder left (its screens would take it as downloaded); Download shown.
        unzipEnds();
        assertTrue(!new File(ROOT_DIR + "Big").exists());
        big.delete();
        big.getParentFile().delete();
        new File(ROOT_DIR + "Big.zip").delete();
        // The progress kept from the download is 100, neither wrapped nor capped below.
        assertEquals(100, screen.downloadButton.getProgress());
        // Nor a zip cut after its first file (of 3), on either screen.
        byte[] zip = Files.readAllBytes(new File("stubs/server/store/themes/Neon.zip").toPath());
        // A one-element array serves as a counter the lambda can change; each request increments
        // it.
        int[] n = {0};
        theme.zipUrl = serve("/cut", x -> {
            // The third, of unknown length, has its connection dropped.
            x.sendResponseHeaders(200, n[0]++ < 2 ? zip.length : 0);
            // Only the first 140 bytes of the zip are written, so a response with a known length
            // ends short of it.
            x.getResponseBody().write(zip, 0, 140);
            x.getResponseBody().flush();
            // On the third request the handler throws after writing, which drops the connection.
            if (n[0] > 2) throw new IOException();
            x.close();
        }) + "/cut/Big.zip";
        ThemeDownloadActivity cut = downloadScreen(theme);
        cut.downloadButton.performClick();
        waitFor(() -> cut.downloadButton.getState() != 1);
        unzipEnds();
        ThemeDetailActivity detail = detailWithMore(theme);
        // The cut screen used request 1, so these two taps make requests 2 and 3: one with the
        // full length announced, and one dropped with no length.
        for (int i = 0; i < 2; i++) {
            detail.binding.downloadProgressButton.performClick();
            waitFor(() -> detail.binding.downloadProgressButton.getState() != 1);
            unzipEnds();
        }
        assertTrue(!new File(ROOT_DIR + "Big").exists());
        // A theme without a zip URL offers its download again.
        waitFor(() -> detail.binding.downloadProgressButton.getState() == 0);
        // Without a zip URL the tap has nothing to download, and the button must come back to
        // state 0.
        detail.themeData.zipUrl = null;
        detail.binding.downloadProgressButton.performClick();
        waitFor(() -> detail.binding.downloadProgressButton.getState() == 0);
    }

    @Test
    public void aThemeAppliedFromItsPreviewShowsInTheSettingsHeader() {
        android.content.pm.PackageInfo installed = new android.content.pm.PackageInfo();
        installed.packageName = "com.example.theme";
        // The package is registered as installed, with a known icon, so the settings header can
        // show it.
        shadowOf(app.getPackageManager()).installPackage(installed);
        android.graphics.drawable.Drawable icon = new ColorDrawable(0xff00ff00);
        shadowOf(app.getPackageManager()).setApplicationIcon("com.example.theme", icon);
        ThemeInfo theme = new ThemeInfo();
        theme.name = "Example";
        theme.packageName = "com.example.theme";
        var open = buildActivity(com.jallevia.launcher.LauncherSetting.class).setup();
        // Applying from the preview records com.example.theme as the current theme.
        openOn(ThemePreviewActivity.class, "theme_data", theme).binding.applyButton.performClick();
        // Back in the settings, the header (Launcher16) shows the theme's icon.
        com.jallevia.launcher.LauncherSetting setting = open.pause().resume().get();
        idleMainLooper();
        View row = setting.getListView().getChildAt(1);
        // Compared by identity: the header shows the very drawable object the package manager
        // returns.
        assertTrue(find(row.findViewById(android.R.id.widget_frame), ImageView.class).getDrawable() == icon);
        // The header ("Current theme") opens the store on Mine's themes.
        setting.findPreference("pref_setting_header").performClick(setting.getPreferenceScreen());
        KKStoreTabHostActivity store = start(KKStoreTabHostActivity.class, shadowOf(setting).getNextStartedActivity());
        assertTrue(store.findViewById(R.id.mine_theme_view).isShown());
        // Page 3 of the tab host is Mine.
        assertEquals(3, store.viewPager.getCurrentItem());
    }

    /** The store in landscape, then upright: none of Mine's themes is cut off. */
    @Test
    @org.robolectric.annotation.Config(qualifiers = "w891dp-h411dp-land-xxhdpi")
    public void afterARotationMinesThemesFitTheNewWidth() throws Exception {
        // The first opening lays out in landscape, on a screen 891dp wide.
        openStore("MINE");
        RuntimeEnvironment.setQualifiers("+port");
        MineThemeView mine = openStore("MINE").findViewById(R.id.mine_theme_view);
        // The column count times the item width is the width of one row. It must fit the portrait
        // width yet exceed half of it, so the items were sized for the new width.
        int row = app.getResources().getInteger(R.integer.theme_grid_columns_latest) * mine.adapter.itemWidth;
        int width = app.getResources().getDisplayMetrics().widthPixels;
        assertTrue(row <= width && row > width / 2);
    }

    @Test
    public void mineListsDownloadedThemesAndUninstallRemovesOne() throws Exception {
        // Two theme folders plus the launcher's own entry give the count of 3 below.
        for (String t : new String[] {"Neon", "Zen"}) new File(StorageConstants.THEME_PATH + t).mkdirs();
        ThemeUtils.setThemePackageName(app, "com.welrovan.theme.Zen");
        KKStoreTabHostActivity store = openStore("MINE");
        MineThemeView mine = store.findViewById(R.id.mine_theme_view);
        assertEquals(3, store.viewPager.getCurrentItem());
        assertEquals(3, mine.adapter.getCount());
        // A row reused while its picture loads from a URL gets none of it.
        mine.themes.get(1).previewUrl = storeTheme(0).previewUrl + "?";
        // getView(1) makes a row, which getView(0, ...) then reuses as its convertView. Row 0 must
        // not receive row 1's picture when it loads later.
        ImageView reused = find(mine.adapter.getView(0, mine.adapter.getView(1, null, mine), mine), ImageView.class);
        ImageView own = find(mine.adapter.getView(1, null, mine), ImageView.class);
        waitFor(() -> own.getDrawable() instanceof BitmapDrawable);
        // The reused row ends with a ColorDrawable, not the BitmapDrawable that row 1 got.
        assertTrue(reused.getDrawable() instanceof ColorDrawable);
        // Deleted from Mine opened over the store from its menu: gone from both lists.
        MineTabActivity top = fromMenu(6);
        // Marks the store as stopped, as it is while another screen covers it.
        android.view.WindowManagerGlobal.getInstance().setStoppedState(store.getActivityToken(), true);
        MineThemeTabView tab = (MineThemeTabView) top.tabs.get(0);
        // Taps row r's picture in the theme tab of the Mine screen and starts the apply screen
        // that tap launched.
        java.util.function.IntFunction<Activity> row = r -> {
            tab.adapter.getView(r, null, tab).findViewById(R.id.mine_theme_pic).performClick();
            return start(ThemeApplyActivity.class, shadowOf(top).getNextStartedActivity());
        };
        View delete = row.apply(1).findViewById(R.id.theme_preview_uninstall);
        delete.performClick();
        click(delete);
        // Both the store's Mine view and the tab screen dropped Neon, leaving 2 rows in each.
        assertEquals(2, mine.adapter.getCount());
        assertEquals(2, tab.themes.size());
        assertTrue(!new File(StorageConstants.THEME_PATH + "Neon").exists());
        click(row.apply(0).findViewById(R.id.theme_preview_apply));
        // Applied from its screen, the other theme is no longer marked in Mine.
        assertTrue(!tab.themes.get(1).applied);
    }

    /** Downloaded from the Latest screen over the store, deleted from its Mine tab: gone from both Mine lists. */
    @Test
    public void aThemeDownloadedOnLatestIsDeletedFromItsMineTab() throws Exception {
        // A clean theme folder holding only Moss makes Mine's list predictable.
        deleteDir(ROOT_DIR);
        new File(ROOT_DIR + "Moss").mkdirs();
        KKStoreTabHostActivity store = openStore("THEME");
        MineThemeView listed = store.findViewById(R.id.mine_theme_view);
        // This item is found by its id, 1, not by its position as fromMenu does.
        store.toolbar.getMenu().performIdentifierAction(1, 0);
        ThemeTabActivity tabs = start(ThemeTabActivity.class, shadowOf(store).getNextStartedActivity());
        waitFor(() -> tabs.latestView.themes.size() == 2);
        // The first Latest theme, Neon, opens its detail.
        tabs.latestView.adapter.getView(0, null, tabs.latestView).findViewById(R.id.image_view).performClick();
        ThemeDetailActivity detail = start(ThemeDetailActivity.class, shadowOf(tabs).getNextStartedActivity());
        detail.binding.downloadProgressButton.performClick();
        waitFor(() -> detail.binding.downloadProgressButton.getState() == 3);
        unzipEnds();
        tabs.selectTab(1);
        // Page 1 of the tab screen's pager is its Mine view.
        MineThemeView mine = (MineThemeView) ((StorePagerAdapter) tabs.viewPager.getAdapter()).pages[1];
        // Row 2 is Neon, after Launcher and Moss.
        mine.adapter.getView(2, null, mine).findViewById(R.id.mine_theme_pic).performClick();
        click(start(ThemeApplyActivity.class, shadowOf(tabs).getNextStartedActivity()).findViewById(R.id.theme_preview_uninstall));
        // Deleting removes both the folder and the zip left next to it.
        assertTrue(!new File(ROOT_DIR + "Neon").exists() && !new File(ROOT_DIR + "Neon.zip").exists());
        assertEquals("[Launcher, Moss]", mine.themes.stream().map(t -> t.name).toList().toString());
        // The store's Mine view, open underneath, shows the same count.
        assertEquals(mine.themes.size(), listed.adapter.getCount());
    }

    @Test
    public void aThemeDownloadedAndAppliedWhileTheStoreIsOpenShowsInMineMarkedApplied() throws Exception {
        deleteDir(ROOT_DIR);
        KKStoreTabHostActivity store = openStore("MINE");
        MineThemeView mine = store.findViewById(R.id.mine_theme_view);
        // Only the launcher's own theme is listed.
        assertEquals(1, mine.adapter.getCount());
        // Neon downloaded, applied from its preview (its stroke colour auto fit kept); Mine's themes again.
        new File(StorageConstants.THEME_PATH + "Neon").mkdirs();
        ThemePreviewActivity screen = openOn(ThemePreviewActivity.class, "theme_data", storeTheme(0));
        // strokeColorAutoFit set on the preview's config must be written to the launcher's prefs
        // when the theme is applied.
        screen.config.strokeColorAutoFit = true;
        screen.binding.applyButton.performClick();
        assertTrue(app.getSharedPreferences(PrefsHelper.getPrefsName(app), Context.MODE_PRIVATE)
                .getBoolean("shape_stroke_color_auto_fit", false));
        // Saved: the loading view goes, a toast says where the theme is.
        idleMainLooper(1200, TimeUnit.MILLISECONDS);
        assertEquals(View.GONE, screen.binding.loadingView.getVisibility());
        assertEquals("Theme applied, go back to desktop to use", ShadowToast.getTextOfLatestToast());
        android.widget.RadioGroup mineTabs = store.findViewById(R.id.mine_sub_tabs);
        // Switching to wallpapers and back makes Mine list its themes again.
        mineTabs.check(R.id.mine_wallpapers_tab);
        mineTabs.check(R.id.mine_themes_tab);
        assertEquals(2, mine.adapter.getCount());
        // Neon at row 1 shows the applied mark, and row 0, built from a reused row, hides it.
        assertEquals(View.VISIBLE, mine.adapter.getView(1, null, (ViewGroup) mine.getChildAt(0)).findViewById(R.id.ic_mine_apply).getVisibility());
        assertEquals(View.GONE, mine.adapter.getView(0, mine.adapter.getView(1, null, mine), mine).findViewById(R.id.ic_mine_apply).getVisibility());
    }

    @Test
    public void mineThemeTapOpensItsApplyScreenWhichAppliesIt() throws Exception {
        new File(StorageConstants.THEME_PATH + "Neon").mkdirs();
        KKStoreTabHostActivity store = openStore("MINE");
        MineThemeView mine = store.findViewById(R.id.mine_theme_view);
        // Row 0 is the launcher's own theme, so Neon is row 1.
        assertEquals("Neon", text(mine.adapter.getView(1, null, mine).findViewById(R.id.mine_theme_name)));
        mine.adapter.getView(1, null, (ViewGroup) mine.getChildAt(0)).findViewById(R.id.mine_theme_pic).performClick();
        Intent intent = shadowOf(store).getNextStartedActivity();
        ThemeApplyActivity apply = start(ThemeApplyActivity.class, intent);
        apply.findViewById(R.id.theme_preview_apply).performClick();
        // After a plain click and a StartLauncher.click on apply, the toast count of 1 shows that
        // the theme was applied once.
        click(apply.findViewById(R.id.theme_preview_apply));
        assertTrue(apply.isFinishing() && apply.applied);
        assertEquals(1, ShadowToast.shownToastCount());
        // getThemePackage reads back the package that was applied.
        assertEquals("com.welrovan.theme.Neon", MineThemeView.getThemePackage(app));
        assertTrue(mine.themes.get(1).applied);
        // Reapplied from its row it stays marked (the apply screen gets a copy, as on a device).
        mine.adapter.getView(1, null, (ViewGroup) mine.getChildAt(0)).findViewById(R.id.mine_theme_pic).performClick();
        // The started intent is written to a Parcel and read back to make that copy;
        // setDataPosition(0) rewinds the parcel before reading.
        android.os.Parcel parcel = android.os.Parcel.obtain();
        shadowOf(store).getNextStartedActivity().writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        apply = start(ThemeApplyActivity.class, Intent.CREATOR.createFromParcel(parcel));
        // The theme in use offers no Delete.
        assertEquals(View.GONE, apply.findViewById(R.id.theme_preview_uninstall).getVisibility());
        click(apply.findViewById(R.id.theme_preview_apply));
        assertTrue(mine.themes.get(1).applied);
    }

    @Test
    public void mineWallpapersShowTheSavedOnesAndOpenThem() throws Exception {
        File saved = saveWallpaper("dawn.png");
        KKStoreTabHostActivity store = openMineWallpapers();
        MineWallpaperView mine = store.findViewById(R.id.mine_wallpaper_view);
        assertTrue(mine.isShown());
        // Three tiles: Photo album, Other, then the saved dawn.png.
        assertEquals(3, mine.adapter.getItemCount());
        RecyclerView list = (RecyclerView) mine.getChildAt(0);
        // Giving the list a 1080 × 1920 size makes it create its child rows.
        measureAndLayout(list, 1080, 1920);
        assertEquals("Photo album", text(list.getChildAt(0).findViewById(R.id.mine_wallpaper_local_tv)));
        assertEquals("Other", text(list.getChildAt(1).findViewById(R.id.mine_wallpaper_local_tv)));
        // Position 2 is the saved wallpaper, and it opens the set screen with its file path as the
        // url.
        list.findViewHolderForAdapterPosition(2).itemView.performClick();
        Intent started = shadowOf(store).getNextStartedActivity();
        assertEquals(WallpaperSetActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(saved.getPath(), ((WallpaperItem2) started.getSerializableExtra("wallpaper_data")).url);

        // A long-press offers Delete, removing file and tile.
        list.findViewHolderForAdapterPosition(2).itemView.performLongClick();
        ((androidx.appcompat.app.AlertDialog) getLatestDialog())
                .getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        // Running the main looper lets the delete finish before the counts are checked.
        idleMainLooper();
        assertTrue(!saved.exists());
        assertEquals(2, mine.adapter.getItemCount());
        // One downloaded on Wallpapers meanwhile is listed on Mine.
        saveWallpaper("dawn.png");
        // Paging to the wallpapers and then back to Mine (page 3) makes Mine list its files again.
        store.viewPager.setCurrentItem(1);
        store.viewPager.setCurrentItem(3);
        assertEquals(3, mine.adapter.getItemCount());
    }

    @Test
    public void aPrimeWallpaperIsNotSavedBeforeItsUnlockAndStaysPrimeOnceSaved() throws Exception {
        // storeWallpaper(1) is Forest, a prime wallpaper, and showing it must not save its file.
        WallpaperSetActivity shown = wallpaperSetScreen(storeWallpaper(1));
        waitFor(() -> shown.progressBar.getVisibility() == View.GONE);
        File saved = new File(getDir(), "forest.png");
        assertTrue(!saved.exists());

        // Saved by the pager's download, it is set only after an unlock.
        saveWallpaper("forest.png");
        KKStoreTabHostActivity store = openMineWallpapers();
        RecyclerView list = (RecyclerView)
                ((MineWallpaperView) store.findViewById(R.id.mine_wallpaper_view)).getChildAt(0);
        measureAndLayout(list, 1080, 1920);
        // Tile 2 is forest.png, and its set screen must still ask for the unlock.
        list.findViewHolderForAdapterPosition(2).itemView.performClick();
        assertSetAsksForUnlock(store, "Forest");
    }

    /** The set screen from started: Set with picture name sets nothing, offers the unlock. */
    private void assertSetAsksForUnlock(Activity from, String name) {
        // Starts the screen that from started last.
        WallpaperSetActivity screen = start(WallpaperSetActivity.class, shadowOf(from).getNextStartedActivity());
        // A blank 36 × 64 bitmap is given under the name as the screen's picture.
        WallpaperSetActivity.setWallpaper(Bitmap.createBitmap(36, 64, Bitmap.Config.ARGB_8888), name);
        screen.findViewById(R.id.wallpaper_set_button).performClick();
        assertNull(systemWallpaper());
        // The unlock offer is a PopupDialog.
        assertTrue(getLatestDialog() instanceof app.theme.ui.PopupDialog);
    }

    /** The preview of item, its download tap ended in the error toast. */
    private PreviewActivity previewWhoseDownloadFails(WallpaperItem item) throws Exception {
        // startPreview starts the screen from the application context, so the application's shadow
        // records the intent.
        PreviewActivity.startPreview(app, item, false);
        PreviewActivity preview = start(PreviewActivity.class, shadowOf(app).getNextStartedActivity());
        preview.progressButton.performClick();
        // Polls until the latest toast reads error, the screen's message for a failed download.
        waitFor(() -> "error".equals(ShadowToast.getTextOfLatestToast()));
        return preview;
    }

    /** A 400 x 200 picture in the screen's 100 x 200 view, a finger down at (90, 100); returns when. */
    private long pressWidePicture(WallpaperSetActivity screen) {
        // The picture is four times the view's width at the same height, which leaves room to pan.
        screen.imageView.setImageDrawable(new BitmapDrawable(app.getResources(),
                Bitmap.createBitmap(400, 200, Bitmap.Config.ARGB_8888)));
        screen.imageView.layout(0, 0, 100, 200);
        long now = uptimeMillis();
        // The finger goes down at x 90, near the right edge, so a drag to the left has room.
        screen.imageView.dispatchTouchEvent(obtain(now, now, MotionEvent.ACTION_DOWN, 90, 100, 0));
        return now;
    }

    /** The pager's page at position. */
    private static View page(WallpaperDetailPagerActivity pager, int position) {
        return pager.binding.previewList.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The store's wallpaper at index. */
    private WallpaperItem2 storeWallpaper(int index) throws Exception {
        // The config is loaded first so that getConfigJson holds the wallpaper list. In these
        // tests index 1 is Forest.
        ThemeConfigService.loadConfig(app, "wallpapers.json");
        return WallpaperFeedView.parseWallpapers(wallpaper.WallpaperConfigHelper.getConfigJson()).get(index);
    }

    private Intent pagerIntent(int index) throws Exception {
        return new Intent(app, WallpaperDetailPagerActivity.class).putExtra("wallpaper_data", storeWallpaper(index));
    }

    private WallpaperDetailPagerActivity pagerOn(int index) throws Exception {
        return start(WallpaperDetailPagerActivity.class, pagerIntent(index));
    }

    /** Glide lets go of what no view holds at a first trim, and recycles or reuses it at a second. */
    private void trimMemory() {
        for (int i = 0; i < 2; i++) {
            // 80 is ComponentCallbacks2.TRIM_MEMORY_COMPLETE, the strongest trim level.
            Glide.get(app).onTrimMemory(80);
            // Idling lets Glide's posted clean-up run before the next trim.
            idle();
        }
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void pagerDownloadsTheShownWallpaper() throws Exception {
        var open = buildActivity(WallpaperDetailPagerActivity.class, pagerIntent(1)).setup();
        var pager = open.get();
        assertEquals(2, pager.wallpaperList.size());
        // currentIndex is static and follows the page shown; pagerIntent(1) opens on Forest.
        assertEquals(1, WallpaperDetailPagerActivity.currentIndex);
        View page = page(pager, 1);
        page.findViewById(R.id.wp_preview_download).performClick();
        android.widget.ProgressBar bar = page.findViewById(R.id.wp_preview_progress_bar);
        // Progress 100 means the download is complete.
        waitFor(() -> bar.getProgress() == 100);
        assertTrue(new File(getDir(), "forest.png").isFile());
        // Once downloaded, a tap sets it instead.
        page.findViewById(R.id.wp_preview_download).performClick();
        assertEquals(WallpaperSetActivity.class.getName(), shadowOf(pager).getNextStartedActivity().getComponent().getClassName());
        // The loaded picture goes to the set screen.
        waitFor(() -> "Forest".equals(WallpaperSetActivity.sBitmapName) && WallpaperSetActivity.sBitmap != null);
        // Left and memory trimmed, it still sets.
        open.pause().stop().destroy();
        trimMemory();
        // A prime user, so setting Forest does not stop for an unlock.
        setPrimeUser(pager);
        wallpaperSetScreen(pager.wallpaperList.get(1)).findViewById(R.id.wallpaper_set_button).performClick();
        assertNotNull(systemWallpaper());
        // Deleted and downloaded again, its picture loaded before the file: the button ends on Set, not 100%.
        new File(getDir(), "forest.png").delete();
        View again = page(pagerOn(1), 1);
        com.liveeffectlib.views.DownloadProgressButton button = again.findViewById(R.id.wp_preview_download);
        // With the file gone, the page offers Download again.
        assertEquals("Download", button.getButtonLabel());
        button.performClick();
        waitFor(() -> new File(getDir(), "forest.png").isFile());
        idle();
        // A state above 1 is past downloading, at the Set stage, not held at 100%.
        assertTrue(button.getState() > 1);
    }

    /** The last sort dialog's rows. */
    private static ListView sortRows() {
        // find takes the first ListView in the dialog's window.
        return find(getLatestDialog().getWindow().getDecorView(), ListView.class);
    }

    /** The checked row of the last sort dialog. */
    private static int checkedRow() {
        ListView rows = sortRows();
        // Laying the list out makes it create the child rows to inspect.
        measureAndLayout(rows, 1080, 1920);
        for (int i = 0; i < rows.getChildCount(); i++) {
            if (((android.widget.CheckedTextView) rows.getChildAt(i).findViewById(R.id.checkboxId)).isChecked()) {
                return i;
            }
        }
        // -1 when no row is checked.
        return -1;
    }

    @Test
    public void themeSortDialogSavesTheSortAndResortsTheLatestThemes() throws Exception {
        ThemeTabActivity tabs = start(ThemeTabActivity.class);
        waitFor(() -> tabs.latestView.themes.size() == 2);
        assertEquals("Neon", tabs.latestView.themes.get(0).name);
        tabs.findViewById(R.id.store_sort_button).performClick();
        assertTrue(shows(getLatestDialog().getWindow().getDecorView(), "Sort"));
        // Position 1 chooses the second sort, Most popular, which reorders Latest so that Ocean
        // comes first.
        sortRows().performItemClick(null, 1, 1);
        waitFor(() -> "Ocean".equals(tabs.latestView.themes.get(0).name));
        // theme_latest_sort keeps the choice as 1.
        assertEquals(1, app.getSharedPreferences("store_pref_file", Context.MODE_PRIVATE).getInt("theme_latest_sort", 0));
        tabs.findViewById(R.id.store_sort_button).performClick();
        // Reopened, the dialog checks the saved row.
        assertEquals(1, checkedRow());
        assertEquals("Most popular", text(sortRows().getChildAt(1).findViewById(R.id.titleId)));
    }

    @Test
    public void pickerShowsSavedWallpapersAndTogglesTheCustomPanel() throws Exception {
        File saved = saveWallpaper("dawn.png");
        WallpaperPickerActivity picker =
                start(WallpaperPickerActivity.class);
        // One tile, for the saved dawn.png.
        assertEquals(1, picker.tileContainer.getChildCount());
        picker.findViewById(R.id.wp_picker_custom_button).performClick();
        picker.customBackButton.performClick();
        // The custom panel's back button hides the panel again.
        assertEquals(View.GONE, picker.customPanel.getVisibility());
        picker.tileContainer.getChildAt(0).performClick();
        assertEquals(saved.getPath(), ((WallpaperItem2) shadowOf(picker).getNextStartedActivity()
                .getSerializableExtra("wallpaper_data")).url);
    }

    @Test
    public void searchFindsThemesByHotWordAndLikesThem() throws Exception {
        KKStoreTabHostActivity store = openStore("THEME");
        // Menu item 0 opens search.
        store.toolbar.getMenu().performIdentifierAction(store.toolbar.getMenu().getItem(0).getItemId(), 0);
        ThemeSearchMainActivity search = start(ThemeSearchMainActivity.class, shadowOf(store).getNextStartedActivity());
        View root = search.getWindow().getDecorView();
        waitFor(() -> shows(root, "Blue"));
        // Child 1 is the Blue hot word, and tapping it fills the search field.
        find(search.binding.defaultContent, ViewGroup.class).getChildAt(1).performClick();
        assertEquals("Blue", text(search.binding.searchEdit));
        // A stored 50 does not override the server's count for Ocean, 30.
        ThemeUtils.setLikeCount(app, 50, "Ocean");
        click(search.findViewById(R.id.theme_search_go));
        assertEquals(1, search.themeList.size());
        assertTrue(shows(root, "Ocean"));
        View card = ((RecyclerView) search.binding.resultList).getChildAt(0);
        // Ocean's result card shows no tag.
        assertEquals(View.GONE, card.findViewById(R.id.theme_tag).getVisibility());
        assertEquals("30", likes(card));
        like(card);
        assertTrue(isLiked(app, "Ocean"));
        assertEquals("31", likes(card));
        // The reopened search takes the like back from the count.
        ThemeSearchMainActivity again = start(ThemeSearchMainActivity.class);
        waitFor(() -> !again.allThemes.isEmpty());
        again.binding.searchInput.setText("Blue");
        var all = new java.util.ArrayList<>(again.allThemes);
        // Emptying allThemes makes the search run before any themes are known; showHotWords(all)
        // then supplies them, and the results must still show.
        again.allThemes.clear(); // searched before they came in
        click(again.findViewById(R.id.theme_search_go));
        again.showHotWords(all);
        idleMainLooper();
        card = ((RecyclerView) again.binding.resultList).getChildAt(0);
        // The card was liked in the first search, so its heart is filled.
        assertEquals(R.drawable.ic_love_selected, heart(card));
        like(card);
        assertEquals("30", likes(card));
        assertEquals(R.drawable.ic_love, heart(card));
        assertTrue(!isLiked(app, "Ocean"));
        // The stored count is back at 30.
        assertEquals(30, ThemeUtils.getLikeCount(app, 0, "Ocean"));
        card.performClick();
        assertEquals("Ocean", ((ThemeInfo) shadowOf(search).getNextStartedActivity().getSerializableExtra("theme_data")).name);
        search.findViewById(R.id.theme_search_clear).performClick();
        search.findViewById(R.id.theme_search_go).performClick();
        // An empty search hides the results.
        assertEquals(View.GONE, search.binding.resultList.getVisibility());
        java.util.Locale.setDefault(new java.util.Locale("tr")); // SIMPLE is sımple there
        search.binding.searchInput.setText("SIMPLE");
        search.findViewById(R.id.theme_search_go).performClick();
        // Neon still matches SIMPLE, so the comparison does not depend on the default locale.
        assertEquals("Neon", search.themeList.get(0).name);
    }

    @Test
    public void liveSortDialogResortsTheDownloadedLiveWallpapers() throws Exception {
        var screen = buildActivity(LiveWallpaperActivity.class).setup();
        // Two saved items: Rain with priority 1 and 50 likes, and Fire with priority 9 and 5
        // likes.
        for (String[] saved : new String[][]{{"Rain", "1", "50"}, {"Fire", "9", "5"}}) {
            WallpaperItem item = new WallpaperItem();
            item.id = item.name = saved[0];
            item.priority = Integer.parseInt(saved[1]);
            item.likeCount = Integer.parseInt(saved[2]);
            StorageConstants.saveWallpaperItem(app, item);
        }
        // Downloaded from the screen's previews, they are listed.
        LiveWallpaperActivity live = screen.pause().resume().get();
        // Fire comes first under the default sort.
        assertEquals("Fire", live.downloadedAdapter.getItem(0));
        live.findViewById(R.id.live_sort_button).performClick();
        assertTrue(shows(getLatestDialog().getWindow().getDecorView(), "Sort"));
        // Row 1, Most liked, puts Rain (50) before Fire (5).
        sortRows().performItemClick(null, 1, 1);
        assertEquals("Rain", live.downloadedAdapter.getItem(0));
        // The sort type is kept as 1.
        assertEquals(1, LiveWallpaperActivity.getSortType(app));
        assertEquals("Rain", screen.pause().resume().get().downloadedAdapter.getItem(0)); // kept on return
        live.findViewById(R.id.live_sort_button).performClick();
        assertEquals(1, checkedRow());
        assertEquals("Most liked", text(sortRows().getChildAt(1).findViewById(R.id.titleId)));
    }

    @Test
    public void filterPopupShowsOnlyThemesWithTheChosenTag() throws Exception {
        NewThemeTabActivity tab = start(NewThemeTabActivity.class);
        waitFor(() -> tab.filteredThemes.size() == 2);
        tab.findViewById(R.id.new_theme_filter_button).performClick();
        // The popup the filter button just showed.
        android.widget.PopupWindow popup = shadowOf(app).getLatestPopupWindow();
        ViewGroup styles = popup.getContentView().findViewById(R.id.pop_filter_style_fl);
        // Child 1 is the Blue tag; selecting it and confirming leaves only Ocean.
        assertEquals("Blue", text(styles.getChildAt(1)));
        styles.getChildAt(1).performClick();
        popup.getContentView().findViewById(R.id.pop_filter_bottom_confirm).performClick();
        assertEquals(1, tab.adapter.getCount());
        assertEquals("Ocean", tab.filteredThemes.get(0).name);
        assertTrue(!popup.isShowing());
        // Reopened, the popup marks the chosen tag.
        tab.findViewById(R.id.new_theme_filter_button).performClick();
        styles = shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.pop_filter_style_fl);
        assertTrue(styles.getChildAt(1).isSelected() && !styles.getChildAt(0).isSelected());
    }

    @Test
    public void cropScreenSetsThePickedPictureWhereChosen() throws Exception {
        // A picture that is gone is not set, and the screen says so.
        for (Uri picture : new Uri[] {Uri.fromFile(new File("stubs/server/store/wallpaper/dawn.png").getAbsoluteFile()), Uri.fromFile(new File("gone.png"))}) {
            WallpaperCropperActivity crop = start(WallpaperCropperActivity.class,
                    new Intent(app, WallpaperCropperActivity.class).setData(picture));
            crop.findViewById(R.id.wallpaper_cropper_set).performClick();
            ListView options = ((androidx.appcompat.app.AlertDialog) getLatestDialog()).getListView();
            // Option 1 of the dialog is chosen for both pictures; the asserts below show that it
            // sets the lock screen.
            options.performItemClick(null, 1, 1);
            waitFor(crop::isFinishing);
        }
        // Only the first picture was set, on the lock screen.
        assertNotNull(shadowOf(WallpaperManager.getInstance(app)).getBitmap(WallpaperManager.FLAG_LOCK));
        assertNull(systemWallpaper()); // home kept
        assertEquals(app.getString(R.string.wallpaper_load_fail), ShadowToast.getTextOfLatestToast());
    }

    /** A finger's tap; the main looper runs its ripple to the end. */
    private static void tap(View view) {
        tapAt(view, 1, 1);
        // Idling for 1 s lets the ripple's animation finish before the next tap.
        idleMainLooper(1, TimeUnit.SECONDS);
    }

    /** The screen the store's toolbar menu item opens. */
    @SuppressWarnings("unchecked")
    private <T extends Activity> T fromMenu(int item) throws Exception {
        KKStoreTabHostActivity store = openStore("THEME");
        // Items are picked by their position in the toolbar menu; the started intent's class is
        // then loaded and started.
        store.toolbar.getMenu().performIdentifierAction(store.toolbar.getMenu().getItem(item).getItemId(), 0);
        Intent intent = shadowOf(store).getNextStartedActivity();
        // asSubclass checks that the class is an Activity. The cast to T is unchecked, so the
        // caller's variable type must match the screen.
        return (T) start(Class.forName(intent.getComponent().getClassName())
                .asSubclass(Activity.class), intent);
    }

    @Test
    public void storeMenuOpensTheTabScreensWhoseRippleTabsSwitchPages() throws Exception {
        // Items 1, 4, 5, 6: latest themes, wallpapers, live wallpapers, mine (a tab each).
        for (int item : new int[]{1, 4, 5, 6}) {
            Activity screen = fromMenu(item);
            // Item 5, live wallpapers, uses its own tab bar and pager ids.
            ViewGroup tabs = screen.findViewById(item == 5 ? R.id.live_tab_bar : R.id.store_tab_bar);
            androidx.viewpager.widget.ViewPager pager = screen.findViewById(item == 5 ? R.id.live_view_pager : R.id.store_view_pager);
            // The tabs tapped are 1, then 2 on Mine (item 6) or 0 elsewhere, then 0.
            for (int tab : new int[]{1, item == 6 ? 2 : 0, 0}) {
                tap(tabs.getChildAt(tab));
                assertEquals(tab, pager.getCurrentItem());
                assertTrue(tabs.getChildAt(tab).isSelected());
                for (int i = 0; i < tabs.getChildCount(); i++) {
                    // Only the selected tab's label is bold.
                    assertEquals(i == tab ? android.graphics.Typeface.BOLD : android.graphics.Typeface.NORMAL,
                            ((TextView) ((ViewGroup) tabs.getChildAt(i)).getChildAt(0)).getTypeface().getStyle());
                }
            }
            // A swipe marks the page's tab too; Mine lists one downloaded since.
            if (item == 4) new File(getDir(), "a.png").createNewFile();
            pager.setCurrentItem(1);
            assertTrue(tabs.getChildAt(1).isSelected());
            // Mine now has three tiles, since a.png was created.
            if (item == 4) assertEquals(3, ((MineWallpaperView) pager.getChildAt(1)).adapter.getItemCount());
        }
    }

    @Test
    public void wallpaperWallTakesPickedPhotosAndOpensItsLiveWallpaper() throws Exception {
        // Menu item 4 opens the wallpaper tab screen, which has the wall button.
        WallpaperTabActivity tabs = fromMenu(4);
        tabs.findViewById(R.id.store_wall_button).performClick();
        com.liblauncher.wallpaperwall.WallpaperWallGuideActivity guide = start(
                com.liblauncher.wallpaperwall.WallpaperWallGuideActivity.class, shadowOf(tabs).getNextStartedActivity());
        guide.findViewById(R.id.wall_guide_start).performClick();
        assertTrue(guide.isFinishing());
        com.liblauncher.wallpaperwall.WallpaperWallPreviewActivity wall = start(
                com.liblauncher.wallpaperwall.WallpaperWallPreviewActivity.class, java.util.Objects.requireNonNull(shadowOf(guide).getNextStartedActivity()));

        // Set without a photo asks for one; a picked one is copied onto the wall.
        wall.findViewById(R.id.wall_preview_set).performClick();
        assertEquals(app.getString(R.string.toast_select_at_least_1_photo), ShadowToast.getTextOfLatestToast());
        wall.findViewById(R.id.wall_preview_add).performClick();
        // The add button starts a picker for a result, and the result delivered brings dawn.png.
        Intent pick = shadowOf(wall).getNextStartedActivityForResult().intent;
        shadowOf(wall).receiveResult(pick, Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(new File("stubs/server/store/wallpaper/dawn.png").getAbsoluteFile())));
        waitFor(() -> wall.binding.loadingView.getVisibility() == View.GONE && wall.adapter.getItemCount() == 1);
        assertEquals("1 selected", text(wall.binding.selectLabel));
        assertEquals(1, ((RecyclerView) wall.findViewById(R.id.wall_preview_list)).getChildCount());
        assertTrue(new File(wall.imagePaths.get(0)).length() > 0);
        wall.findViewById(R.id.wall_preview_set).performClick();
        // The action to change the live wallpaper is started.
        assertEquals("android.service.wallpaper.CHANGE_LIVE_WALLPAPER", shadowOf(wall).getNextStartedActivity().getAction());
        // Without the system's live wallpaper preview, Set opens a chooser.
        shadowOf(app).checkActivities(true);
        ResolveInfo chooser = new ResolveInfo();
        chooser.activityInfo = new android.content.pm.ActivityInfo();
        chooser.activityInfo.packageName = "com.android.wallpaper.livepicker";
        chooser.activityInfo.name = "com.android.wallpaper.livepicker.LiveWallpaperActivity";
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent("android.service.wallpaper.LIVE_WALLPAPER_CHOOSER"), chooser);
        wall.findViewById(R.id.wall_preview_set).performClick();
        assertEquals("android.service.wallpaper.LIVE_WALLPAPER_CHOOSER", shadowOf(wall).getNextStartedActivity().getAction());
        // Reset so later starts need no resolver.
        shadowOf(app).checkActivities(false);
        wall.findViewById(R.id.wall_preview_back).performClick();
        assertTrue(wall.isFinishing());
    }

    @Test
    public void categoryScreenShowsTheThemesOfTheChosenCategory() throws Exception {
        // Menu item 3 opens the category screen.
        ThemeEachCategoryActivity screen = fromMenu(3);
        waitFor(() -> screen.categories.size() == 2);
        assertEquals("Neon", ((ThemeInfo) screen.themeList.get(0)).name);
        assertTrue(!screen.loadingDialog.isShowing());
        ((android.widget.RadioGroup) screen.findViewById(R.id.theme_category_tabs)).check(2);
        // The radio button with id 2 is the Hot category.
        assertEquals("Hot", screen.categories.get(ThemeEachCategoryActivity.currentCategory));
        assertEquals("Ocean", ((ThemeInfo) screen.adapter.getItem(0)).name);

        // Reopened from the menu, it shows that category.
        ThemeEachCategoryActivity again = fromMenu(3);
        waitFor(() -> again.categories.size() == 2);
        // currentCategory is static, so the new screen opens on Hot.
        assertEquals("Ocean", ((ThemeInfo) again.themeList.get(0)).name);
    }

    @Test
    public void aPrimeUsersFirstThemeTapAsksForARatingInsteadOfOpeningTheDetail() throws Exception {
        ThemeTabActivity tabs = fromMenu(1);
        waitFor(() -> tabs.latestView.themes.size() == 2);
        setPrimeUser(tabs);
        View image = tabs.latestView.adapter.getView(0, null, tabs.latestView).findViewById(R.id.image_view);
        image.performClick();
        RateDialog rate = (RateDialog) getLatestDialog();
        // The detail was not opened.
        assertNull(shadowOf(tabs).getNextStartedActivity());
        // Its Rate opens this app's Play Store page.
        rate.findViewById(R.id.rate).performClick();
        // Rate opens the store page found by the app's package name.
        assertEquals("https://play.google.com/store/apps/details?id=" + tabs.getPackageName(), shadowOf(tabs).getNextStartedActivity().getDataString());
        assertTrue(!rate.isShowing());
        image.performClick();
        // With the rating already asked for, the second tap opens the detail.
        assertEquals("Neon", ((ThemeInfo) opened(tabs, ThemeDetailActivity.class, "theme_data")).name);
    }

    @Test
    public void categoryScreenWithoutServerTimesOut() throws Exception {
        useServer(null);
        ThemeEachCategoryActivity screen = fromMenu(3);
        // Idling for LOAD_TIMEOUT lets the timeout run, which hides the loading dialog and shows
        // the toast.
        idleMainLooper(ThemeEachCategoryActivity.LOAD_TIMEOUT, TimeUnit.MILLISECONDS);
        assertTrue(!screen.loadingDialog.isShowing());
        assertEquals("Time out, please check later", ShadowToast.getTextOfLatestToast());
    }

    /** The feed list's cell at position, laid out phone-sized. */
    private static View cell(View feed, int position) {
        RecyclerView list = feed.findViewById(R.id.feed_list);
        measureAndLayout(list, 1080, 1920);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The item of the last started screen, checked to be screen. */
    private static Object opened(Activity from, Class<?> screen, String extra) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        // Fails if the started screen is not the expected class.
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent.getSerializableExtra(extra);
    }

    @Test
    public void themeFeedCardOpensItsDetailAndTheMoreCellTheThemeTab() throws Exception {
        KKStoreTabHostActivity store = openStore("THEME");
        ThemeFeedView feed = (ThemeFeedView) ((ViewGroup) store.viewPager).getChildAt(0);
        // Three items: two themes and the More cell at position 2.
        waitFor(() -> feed.adapter.getItemCount() == 3);
        // The "Latest" Neon is marked new, not prime.
        assertEquals(View.VISIBLE, cell(feed, 0).findViewById(R.id.theme_tag).getVisibility());
        assertEquals(View.GONE, cell(feed, 0).findViewById(R.id.prime_tag).getVisibility());
        cell(feed, 0).performClick();
        assertEquals("Neon", ((ThemeInfo) opened(store, ThemeDetailActivity.class, "theme_data")).name);
        cell(feed, 2).findViewById(R.id.more_button).performClick();
        assertEquals("THEME", shadowOf(store).getNextStartedActivity().getStringExtra(KKStoreTabHostActivity.EXTRA_TAB));
    }

    @Test
    public void wallpaperFeedLikesAWallpaperOpensItsDetailAndTheMoreCellTheWallpaperTab() throws Exception {
        KKStoreTabHostActivity store = openStore("WALLPAPER");
        WallpaperFeedView feed = wallpaperFeed(store);
        View card = cell(feed, 0);
        assertTrue(card.findViewById(R.id.wallpaper_image).getClipToOutline());
        // Forest is prime.
        assertEquals(View.VISIBLE, card.findViewById(R.id.prime_icon).getVisibility());
        card.findViewById(R.id.wallpaper_like_icon).performClick();
        // The served 9 plus the like gives 10.
        assertEquals("10", text(card.findViewById(R.id.wallpaper_like_num)));
        assertEquals(R.drawable.ic_love_selected, drawn(card.findViewById(R.id.wallpaper_like_icon)));
        // Favorites are kept under the id forest.
        assertTrue(isFavorite(app, "forest"));
        // The reopened feed counts the like.
        WallpaperFeedView again = wallpaperFeed(openStore("WALLPAPER"));
        assertEquals("10", text(cell(again, 0).findViewById(R.id.wallpaper_like_num)));
        // Taken back there, the first feed's redrawn card drops it.
        cell(again, 0).findViewById(R.id.wallpaper_like_icon).performClick();
        // Redrawing the first feed shows the unlike made in the second.
        feed.adapter.notifyDataSetChanged();
        assertEquals("9", text(cell(feed, 0).findViewById(R.id.wallpaper_like_num)));
        assertEquals(R.drawable.ic_love, drawn(cell(feed, 0).findViewById(R.id.wallpaper_like_icon)));
        assertTrue(!isFavorite(app, "forest"));
        card.findViewById(R.id.wallpaper_image).performClick();
        assertEquals("Forest", ((WallpaperItem2) opened(store, WallpaperDetailPagerActivity.class, "wallpaper_data")).name);
        cell(feed, 2).findViewById(R.id.more_button).performClick();
        assertEquals("WALLPAPER", shadowOf(store).getNextStartedActivity().getStringExtra(KKStoreTabHostActivity.EXTRA_TAB));
    }

    @Test
    public void liveCardsMarkOnlyPrimeWallpapersAndKeepTheirLikeAfterARebind() throws Exception {
        KKStoreTabHostActivity store = openStore("LIVE_WALLPAPER");
        LiveWallpaperFeedView feed = liveFeed(store);
        // Random order: Lake (4 likes) free, Meadow prime.
        int lake = "Lake".contentEquals(((TextView) cell(feed, 0).findViewById(R.id.theme_name)).getText()) ? 0 : 1;
        assertEquals(View.INVISIBLE, cell(feed, lake).findViewById(R.id.prime_tag).getVisibility());
        assertEquals(View.VISIBLE, cell(feed, 1 - lake).findViewById(R.id.prime_tag).getVisibility());
        // The adapter is notified after the like, so the count checked is the rebound card's.
        like(cell(feed, lake));
        ((RecyclerView) feed.findViewById(R.id.feed_list)).getAdapter().notifyDataSetChanged();
        assertEquals("5", likes(cell(feed, lake)));
        like(cell(feed, lake));
        assertEquals("4", likes(cell(feed, lake)));
        cell(feed, 2).findViewById(R.id.more_layout).performClick();
        assertEquals("LIVE_WALLPAPER", shadowOf(store).getNextStartedActivity().getStringExtra(KKStoreTabHostActivity.EXTRA_TAB));

        // A prime user's cards carry no prime mark.
        setPrimeUser(store);
        LiveWallpaperFeedView primeFeed = liveFeed(openStore("LIVE_WALLPAPER"));
        assertEquals(View.INVISIBLE, cell(primeFeed, 0).findViewById(R.id.prime_tag).getVisibility());
        assertEquals(View.INVISIBLE, cell(primeFeed, 1).findViewById(R.id.prime_tag).getVisibility());
    }

    @Test
    public void aReusedCardOfAThemeWithoutPreviewShowsNoOtherThemesPicture() throws Exception {
        // A theme whose preview list is empty.
        ThemeInfo bare = ThemeFeedView.parseTheme(new org.json.JSONObject(
                "{\"theme_name\":\"Bare\",\"theme_preview\":[],\"category_name\":[],\"tag_category\":[]}"));
        ThemeFeedView feed = themeFeed(openStore("THEME"));
        feed.items.add(0, bare);
        ThemeDetailActivity detail = detailWithMore(storeTheme(0));
        detail.items.add(0, bare);
        ThemeEachCategoryActivity c = fromMenu(3);
        // The category screen's list gets the detail's items, with Bare first.
        c.themeList.addAll(0, detail.items);
        // Row 1's view is reused for row 0, which is Bare.
        var row = c.adapter.getView(0, c.adapter.getView(1, null, null), null);
        ThemeSearchMainActivity search = start(ThemeSearchMainActivity.class);
        waitFor(() -> !search.allThemes.isEmpty());
        search.themeList.add(bare);
        WallpaperFeedView walls = wallpaperFeed(openStore("WALLPAPER"));
        walls.items.add(0, new WallpaperItem2());
        for (View list : new View[] {feed.findViewById(R.id.feed_list), detail.findViewById(R.id.theme_detail_more),
                search.binding.resultList, walls.findViewById(R.id.feed_list)}) {
            // For each list, a new holder is given a bitmap and then bound to position 0, the bare
            // item, which must drop the bitmap.
            RecyclerView.Adapter adapter = ((RecyclerView) list).getAdapter();
            RecyclerView.ViewHolder card = adapter.createViewHolder((ViewGroup) list, 0);
            // The card showed another theme's picture before it was reused.
            ImageView picture = find(card.itemView, ImageView.class);
            picture.setImageBitmap(Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888));
            adapter.bindViewHolder(card, 0);
            assertTrue(!(picture.getDrawable() instanceof BitmapDrawable));
        }
        assertTrue(!(find(row, ImageView.class).getDrawable() instanceof BitmapDrawable));
    }

    /** The theme's detail once its other themes load (a late load would bind in the next test). */
    private ThemeDetailActivity detailWithMore(ThemeInfo theme) throws Exception {
        ThemeDetailActivity detail = openOn(ThemeDetailActivity.class, "theme_data", theme);
        // The list has children once the other themes are bound.
        waitFor(() -> ((RecyclerView) detail.findViewById(R.id.theme_detail_more)).getChildCount() > 0);
        return detail;
    }

    @Test
    public void detailsMoreThemesAreLikedAndOpenTheirOwnDetail() throws Exception {
        ThemeUtils.setLikeCount(app, 50, "Ocean");
        ThemeInfo theme = storeTheme(0);
        View card = ((ViewGroup) detailWithMore(theme).findViewById(R.id.theme_detail_more)).getChildAt(0);
        assertEquals("Ocean", text(card.findViewById(R.id.theme_name)));
        assertEquals(View.GONE, card.findViewById(R.id.theme_tag).getVisibility());
        assertEquals("30", likes(card));
        like(card);
        assertEquals("31", likes(card));
        // Reopened, the card keeps like and count (read by theme name).
        View again = ((ViewGroup) detailWithMore(theme).findViewById(R.id.theme_detail_more)).getChildAt(0);
        assertEquals("31", likes(again));
        assertTrue(again.findViewById(R.id.theme_like_icon).isSelected());
        assertEquals(R.drawable.ic_love_selected, heart(again));
        like(again);
        assertEquals("30", likes(again));
        assertEquals(R.drawable.ic_love, heart(again));
        ThemeDetailActivity detail = detailWithMore(theme);
        card = ((ViewGroup) detail.findViewById(R.id.theme_detail_more)).getChildAt(0);
        assertEquals("30", likes(card));
        assertTrue(!card.findViewById(R.id.theme_like_icon).isSelected());
        card.performClick();
        assertEquals("Ocean", ((ThemeInfo) shadowOf(detail).getNextStartedActivity().getSerializableExtra("theme_data")).name);
        // Three themes: the bottom space is under the last (third) row.
        detail.items.add(theme);
        detail.items.add(theme);
        RecyclerView more = detail.findViewById(R.id.theme_detail_more);
        more.getAdapter().notifyDataSetChanged();
        waitFor(() -> more.getChildCount() >= 2);
        // The first two cards have equal bottom decoration, so neither of them gets the extra
        // space.
        assertEquals(more.getLayoutManager().getBottomDecorationHeight(more.getChildAt(0)),
                more.getLayoutManager().getBottomDecorationHeight(more.getChildAt(1)));
    }

    @Test
    public void latestThemesHeartLikesTheTheme() throws Exception {
        ThemeTabActivity tabs = fromMenu(1);
        waitFor(() -> tabs.latestView.themes.size() == 2);
        // The server's count (12) wins over a stored one.
        ThemeUtils.setLikeCount(app, 20, "Neon");
        View card = tabs.latestView.adapter.getView(0, null, tabs.latestView);
        assertEquals("Neon", text(card.findViewById(R.id.theme_name)));
        // The card shows the server's 12, not the 20 stored above.
        assertEquals("12", likes(card));
        assertEquals(R.drawable.ic_love, heart(card));
        like(card);
        assertEquals("13", likes(card));
        assertEquals(R.drawable.ic_love_selected, heart(card));
        assertTrue(isLiked(app, "Neon"));
        like(card);
        assertEquals("12", likes(card));
        assertEquals(R.drawable.ic_love, heart(card));
        assertTrue(!isLiked(app, "Neon"));
    }

    @Test
    public void mineThemesLongPressSharesOpensTheStorePageOrAppliesTheTheme() throws Exception {
        new File(StorageConstants.THEME_PATH + "Neon").mkdirs();
        MineThemeView listed = openStore("MINE").findViewById(R.id.mine_theme_view);
        MineTabActivity mine = fromMenu(6);
        android.widget.GridView grid = (android.widget.GridView) ((MineThemeTabView) mine.tabs.get(0)).getChildAt(0);
        Intent[] started = new Intent[3];
        // Long-press menu items 1 (share), 2 (store page) and then 0 (apply), each recording the
        // intent it started.
        for (int item : new int[]{1, 2, 0}) {
            grid.getOnItemLongClickListener().onItemLongClick(grid, null, 1, 1);
            ((AlertDialog) getLatestDialog()).getListView().performItemClick(null, item, item);
            started[item] = shadowOf(mine).getNextStartedActivity();
        }
        // The share intent is wrapped in a chooser under EXTRA_INTENT.
        Intent share = started[1].getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("com.welrovan.theme.Neon"));
        assertEquals("https://play.google.com/store/apps/details?id=" + app.getPackageName(), started[2].getDataString());
        assertEquals("com.welrovan.theme.Neon", MineThemeView.getThemePackage(app));
        // Mine, open beneath, marks the applied theme.
        idleMainLooper();
        assertTrue(listed.themes.get(1).applied);
        mine.selectTab(2); // so do its icon packs
        idleMainLooper();
        assertEquals("com.welrovan.theme.Neon", ((MineIconPackView) mine.tabs.get(2)).currentPackage);
    }

    @Test
    public void mineIconPacksCheckThePackInUseWhenOpenedAgain() throws Exception {
        addIconPack();
        ListView packs = iconPacks(fromMenu(6));
        // An offer declined leaves the pack in use checked.
        packs.performItemClick(null, 1, 1);
        // Cancelling the offer dialog leaves row 0 checked.
        getLatestDialog().cancel();
        idleMainLooper();
        assertEquals(0, packs.getCheckedItemPosition());
        // Offer 0 applies the pack in row 1.
        chooseIconPack(packs, 1, 0);
        assertEquals("com.example.icons", MineThemeView.getThemePackage(app));
        MineTabActivity mine = fromMenu(6);
        ListView again = iconPacks(mine);
        assertEquals(1, again.getCheckedItemPosition());
        // Removing the pack in use checks the launcher's icons and uninstalls it.
        chooseIconPack(again, 1, 1);
        // Removing the pack in use checks row 0, the launcher's own icons.
        assertEquals(0, again.getCheckedItemPosition());
        assertEquals(MineThemeView.DEFAULT_THEME, MineThemeView.getThemePackage(app));
        Intent remove = shadowOf(mine).getNextStartedActivity();
        assertEquals(Intent.ACTION_DELETE, remove.getAction());
        assertEquals("package:com.example.icons", remove.getDataString());
        // The launcher's own icons: the last offer uninstalls none.
        again.performItemClick(null, 0, 0);
        ListView offer = ((AlertDialog) getLatestDialog()).getListView();
        // The last offer is chosen.
        offer.performItemClick(null, offer.getCount() - 1, 0);
        assertNull(shadowOf(mine).getNextStartedActivity());
    }

    /** The Mine screen's icon pack list. */
    private static ListView iconPacks(MineTabActivity mine) {
        return (ListView) ((MineIconPackView) mine.tabs.get(2)).getChildAt(0);
    }

    /** Taps the pack list's row, then the offer's item in the dialog it opens. */
    private static void chooseIconPack(ListView packs, int row, int offer) {
        packs.performItemClick(null, row, row);
        ((AlertDialog) getLatestDialog()).getListView().performItemClick(null, offer, offer);
    }

    /** An installed icon pack, "Icons" (com.example.icons). */
    private void addIconPack() {
        ResolveInfo pack = new ResolveInfo();
        pack.activityInfo = new android.content.pm.ActivityInfo();
        pack.activityInfo.packageName = "com.example.icons";
        pack.activityInfo.name = "com.example.icons.Main";
        pack.nonLocalizedLabel = "Icons";
        // Registering the pack under ICON_PACK_ACTION lets the Mine icon-pack list show it as row
        // 1.
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(MineIconPackView.ICON_PACK_ACTION), pack);
    }

    @Test
    public void minesPhotoAlbumTileOpensThePickedPictureOnTheCropScreen() throws Exception {
        MineTabActivity mine = fromMenu(6);
        RecyclerView list = (RecyclerView) ((MineWallpaperView) mine.tabs.get(1)).getChildAt(0);
        measureAndLayout(list, 1080, 1920);
        // Tile 0 is Photo album.
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent pick = shadowOf(mine).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        Uri picture = Uri.parse("content://media/external/images/media/7");
        // The picked picture's URI is returned and passed on to the crop screen.
        shadowOf(mine).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(picture));
        Intent crop = shadowOf(mine).getNextStartedActivity();
        assertEquals(WallpaperCropperActivity.class.getName(), crop.getComponent().getClassName());
        assertEquals(picture, crop.getData());
    }

    @Test
    public void setScreenHidesItsSpinnerOnceThePictureShowsAndAFlingSlidesIt() throws Exception {
        WallpaperItem2 item = new WallpaperItem2();
        item.name = "Dawn";
        // A local path rather than a URL, so the picture loads from disk.
        item.url = new File("stubs/server/store/wallpaper/dawn.png").getAbsolutePath();
        WallpaperSetActivity screen = wallpaperSetScreen(item);
        waitFor(() -> screen.progressBar.getVisibility() == View.GONE);
        assertNotNull(screen.imageView.getDrawable());

        // A fast fling left slides the picture to its right end (1).
        long now = pressWidePicture(screen);
        // Four steps of 60 px every 10 ms: x goes 90, 30, -30, -90, and the up comes at -150, a
        // speed of 6 px per ms.
        for (int step = 1; step <= 4; step++) {
            screen.imageView.dispatchTouchEvent(obtain(now, now + 10 * step,
                    step == 4 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE, 90 - 60 * step, 100, 0));
        }
        idleMainLooper(500, TimeUnit.MILLISECONDS);
        // progress 1 is the picture's right end and 0 its left end.
        assertEquals(1f, screen.imageView.progress, 0.001f);
        // A fast fling right slides it back.
        now = uptimeMillis();
        screen.imageView.dispatchTouchEvent(obtain(now, now, MotionEvent.ACTION_DOWN, 10, 100, 0));
        for (int step = 1; step <= 4; step++) {
            screen.imageView.dispatchTouchEvent(obtain(now, now + 10 * step,
                    step == 4 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE, 10 + 60 * step, 100, 0));
        }
        idleMainLooper(500, TimeUnit.MILLISECONDS);
        assertEquals(0f, screen.imageView.progress, 0.001f);

        // The toolbar clears the status bar; the set panel is 20dp above the nav bar.
        androidx.core.view.ViewCompat.dispatchApplyWindowInsets(screen.findViewById(R.id.wallpaper_set_root),
                new WindowInsetsCompat.Builder()
                        .setInsets(WindowInsetsCompat.Type.statusBars(), Insets.of(0, 50, 0, 0))
                        .setInsets(WindowInsetsCompat.Type.navigationBars(), Insets.of(0, 0, 0, 80)).build());
        // The toolbar's top margin equals the 50 px status bar.
        assertEquals(50, ((ViewGroup.MarginLayoutParams) screen.findViewById(R.id.wallpaper_set_toolbar).getLayoutParams()).topMargin);
        // The 80 px navigation bar plus 20dp converted at the system density.
        assertEquals(80 + (int) (android.content.res.Resources.getSystem().getDisplayMetrics().density * 20),
                ((ViewGroup.MarginLayoutParams) screen.bottomPanel.getLayoutParams()).bottomMargin);
    }

    @Test
    public void pagersHeartLikesTheShownWallpaper() throws Exception {
        WallpaperDetailPagerActivity pager = pagerOn(1);
        View page = page(pager, 1);
        page.findViewById(R.id.wp_preview_like).performClick();
        // The served 9 plus the like gives 10.
        assertEquals("10", text(page.findViewById(R.id.wp_preview_like_num)));
        assertEquals(R.drawable.ic_love_selected, drawn(page.findViewById(R.id.wp_preview_like)));
        assertTrue(isFavorite(app, "forest"));
        // The reopened pager counts the like and takes it back.
        page = page(pagerOn(1), 1);
        page.findViewById(R.id.wp_preview_like).performClick();
        assertEquals("9", text(page.findViewById(R.id.wp_preview_like_num)));
        assertTrue(!isFavorite(app, "forest"));
    }

    @Test
    public void pagerPreviewsAreSpacedFromTheScreensEdge() throws Exception {
        WallpaperDetailPagerActivity pager = pagerOn(0);
        pager.binding.previewList.scrollToPosition(0);
        idleMainLooper();
        View first = page(pager, 0);
        Rect offsets = new Rect();
        pager.binding.previewList.getDecoratedBoundsWithMargins(first, offsets);
        // The first page's left offset equals the margin dimension.
        assertEquals(app.getResources().getDimensionPixelSize(R.dimen.wp_detail_preview_margin_left), first.getLeft() - offsets.left);
        // A failed download's picture outlives a memory trim.
        ImageView image = first.findViewById(R.id.wp_preview_image);
        waitFor(() -> image.getDrawable() != null);
        // Appending x changes the URL so the download fails.
        pager.wallpaperList.get(0).url += "x";
        click(first.findViewById(R.id.wp_preview_download));
        trimMemory();
        // The picture's bitmap was not recycled by the trims.
        assertTrue(!((BitmapDrawable) image.getDrawable()).getBitmap().isRecycled());
    }

    @Test
    public void draggingTheThumbnailStripMakesTheNextWallpaperCurrent() throws Exception {
        // Builds a wallpapers.json with three items, A, B and C, all pointing at dawn.png.
        StringBuilder json = new StringBuilder("{\"wallpapers\": [");
        for (String name : new String[]{"A", "B", "C"}) {
            json.append(name.equals("A") ? "" : ",").append("{\"id\": \"").append(name).append("\", \"name\": \"").append(name)
                    .append("\", \"thumb\": \"").append(server).append("/store/wallpaper/dawn.png\", \"url\": \"")
                    .append(server).append("/store/wallpaper/dawn.png\", \"like\": 1, \"prime_tag\": 0, \"suggested\": 0}");
        }
        // Written as the cached list that the pager reads.
        Files.write(StorageConstants.getFile(app, "wallpapers.json").toPath(), json.append("]}").toString().getBytes());
        WallpaperItem2 first = WallpaperFeedView.parseWallpapers(json.toString()).get(0);
        WallpaperDetailPagerActivity pager = openOn(WallpaperDetailPagerActivity.class, "wallpaper_data", first);
        assertEquals(0, WallpaperDetailPagerActivity.currentIndex);
        // Dragged a pixel at a time to the next thumbnail, it is current half way (no RTL).
        RecyclerView strip = pager.binding.headerList;
        long now = uptimeMillis();
        strip.dispatchTouchEvent(obtain(now, now, MotionEvent.ACTION_DOWN, 200, 50, 0));
        for (int step = 1; step <= 70; step++) {
            // 70 moves of one pixel each to the left.
            strip.dispatchTouchEvent(obtain(now, now + step, MotionEvent.ACTION_MOVE, 200 - step, 50, 0));
        }
        // Halfway to the next thumbnail, B becomes current.
        assertEquals(1, WallpaperDetailPagerActivity.currentIndex);
        // The thumbnail nearer the centre is larger.
        assertTrue(strip.findViewHolderForAdapterPosition(1).itemView.getScaleX() > strip.findViewHolderForAdapterPosition(0).itemView.getScaleX());
    }
}
