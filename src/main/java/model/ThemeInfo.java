package model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * One theme of the store, installed, downloaded or online (the bean that the store screens, the
 * like helpers and the apply flow pass around; put into intents as "theme_data").
 */
public class ThemeInfo implements Serializable {
    private static final long serialVersionUID = 1L;

    public String id;
    public int themeId;
    public String name;
    public String themeName;
    public String title;
    public String packageName;
    public String path;
    public String savePath;
    public String outputPath;
    public String previewUrl;
    public String imageUrl;
    public String thumbUrl;
    public String zipUrl;
    public double zipSize;
    public List<String> previews = new ArrayList<>();
    public String category;
    public List<String> categories = new ArrayList<>();
    public List<String> tagCategories = new ArrayList<>();
    public List<String> tags;
    public int likeCount;
    public boolean liked;
    public boolean applied;
    public boolean canApply;
    public boolean builtIn;
    public boolean showTag;
    public boolean isNew;
    public boolean isPrime;
    public boolean isOnline;
    public int position;

    public ThemeInfo() {
    }

    /** Drops what the theme holds for display once its grid is released. */
    public void clear() {
        previews.clear();
        categories.clear();
        tagCategories.clear();
        tags = null;
    }

    public void release() {
        clear();
    }
}
