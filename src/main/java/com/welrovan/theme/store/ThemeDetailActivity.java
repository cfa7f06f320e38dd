package com.welrovan.theme.store;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.click.ThemeLoadErrorHandler;
import app.theme.ui.DownloadTask;
import app.theme.ui.ThemeLatestAdapter;
import app.theme.ui.ThemePreviewAdapter;
import com.liveeffectlib.views.DownloadProgressButton;
import com.model.x.launcher.R;
import com.welrovan.theme.store.config.ThemeConfigService;
import com.welrovan.theme.store.view.ThemeFeedView;

import java.io.File;
import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.GlobalScope;
import storage.StorageConstants;

import com.welrovan.theme.databinding.ActivityThemeDetailBinding;

import java.util.List;

import model.ThemeInfo;

/**
 * The detail page of an online theme (started with extra theme_data): its screenshots, the
 * download button and a grid of more themes.
 */
public class ThemeDetailActivity extends AppCompatActivity {
    public ActivityThemeDetailBinding binding;
    /** The theme shown. */
    public ThemeInfo themeData;
    /** The "more themes" grid; null until loaded. */
    public List<ThemeInfo> items;
    /** Spacing of the grids in pixels. */
    public int spacing;

    /**
     * Shows the theme of the extra theme_data: its screenshots, the button that downloads it (then
     * reads "Preview" and opens its preview, where it is applied; a prime theme for a user who is
     * not prime goes to its download screen), and the store's other themes, loaded in the background.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.theme_detail_activity);
        themeData = (ThemeInfo) getIntent().getSerializableExtra("theme_data");
        spacing = getResources().getDimensionPixelSize(R.dimen.store_feed_spacing);
        ((TextView) findViewById(R.id.theme_detail_name)).setText(themeData.name);
        binding = new ActivityThemeDetailBinding(findViewById(R.id.theme_detail_name).getRootView(), findViewById(R.id.theme_detail_download));

        ThemePreviewAdapter previewAdapter = new ThemePreviewAdapter(this, this);
        RecyclerView previews = findViewById(R.id.theme_detail_previews);
        previews.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        previews.addItemDecoration(previewAdapter.getDecoration());
        previews.setAdapter(previewAdapter);

        showDownloaded();
        DownloadProgressButton button = binding.downloadProgressButton;
        button.setOnClickListener(v -> {
            if (button.getState() == 3) {
                startActivity(new Intent(this, ThemePreviewActivity.class).putExtra("theme_data", themeData));
            } else if (button.getState() == 0 && themeData.isPrime && !KKStoreTabHostActivity.isPrimeUser(this)) {
                // A prime theme is downloaded on its download screen, whose button asks for prime first (ClickDispatcher kind 17).
                startActivity(new Intent(this, ThemeDownloadActivity.class).putExtra("theme_data", themeData));
            } else if (button.getState() == 0) {
                new DownloadTask(this, themeData.zipUrl, StorageConstants.ROOT_DIR, this).execute();
            }
        });

        items = new ArrayList<>();
        ThemeLatestAdapter moreAdapter = new ThemeLatestAdapter(this, this);
        RecyclerView more = findViewById(R.id.theme_detail_more);
        more.setLayoutManager(moreAdapter.getLayoutManager());
        more.addItemDecoration(moreAdapter.getItemDecoration());
        more.setAdapter(moreAdapter);
        BuildersKt.launch(GlobalScope.INSTANCE, Dispatchers.getIO(), CoroutineStart.DEFAULT, (scope, continuation) -> {
            try {
                List<ThemeInfo> others = ThemeFeedView.parseThemes(ThemeConfigService.getThemeConfig());
                others.removeIf(theme -> TextUtils.equals(theme.name, themeData.name));
                items = others;
            } catch (Exception e) {
                e.printStackTrace();
            }
            return Unit.INSTANCE;
        }).invokeOnCompletion((Function1) new ThemeLoadErrorHandler(moreAdapter, 2));
    }

    /** The button as the theme's folder under ROOT_DIR has it: Preview once unzipped, else Download (a failed unzip leaves none). */
    public void showDownloaded() {
        DownloadProgressButton button = binding.downloadProgressButton;
        boolean downloaded = new File(StorageConstants.ROOT_DIR + themeData.name).isDirectory();
        button.setState(downloaded ? 3 : 0);
        button.setButtonLabel(getString(downloaded ? R.string.preview : R.string.store_download));
    }
}
