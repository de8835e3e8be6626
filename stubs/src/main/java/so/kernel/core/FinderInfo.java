// Stand-in for the host kernel: a finder's layout (search fields with their criteria, view
// fields, row colours by status, default sort), as the launcher's finder and find commands show it.
package so.kernel.core;

import java.awt.Color;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class FinderInfo {

    public final Map<String, SearchableInfo> searchFields = new LinkedHashMap<>();
    public final List<Object[]> viewFields = new ArrayList<>();
    public final Map<String, Color[]> colors = new LinkedHashMap<>();
    public final Map<String, Color[]> selectedColors = new LinkedHashMap<>();
    public final Map<String, Object> options = new LinkedHashMap<>();
    private boolean defined;

    public static DataPath ds(String name) {
        return new DataPath(name, false);
    }

    public static DataPath de(String name) {
        return new DataPath(name, true);
    }

    /** Runs the finder's define_FinderModel and defineVisualSkin once. */
    void define() {
        if (!defined) {
            defined = true;
            define_FinderModel();
            defineVisualSkin();
        }
    }

    protected void define_FinderModel() {
    }

    protected void defineVisualSkin() {
    }

    public class SearchableInfo {
        public final Object label;
        public final String type;
        public final Object format;
        private final FindItemStructure structure = new FindItemStructure();

        SearchableInfo(Object label, String type, Object format) {
            this.label = label;
            this.type = type;
            this.format = format;
        }

        public FindItemStructure getFindItemStructure() {
            return structure;
        }
    }

    public void addFinder_SearchFld(DataPath path, Object label, String type) {
        addFinder_SearchFld(path, label, type, null);
    }

    public void addFinder_SearchFld(DataPath path, Object label, String type, Object format) {
        searchFields.put(path.path, new SearchableInfo(label, type, format));
    }

    public void addFinder_SearchFld(DataPath path, Object label, String type, String format, int size) {
        addFinder_SearchFld(path, label, type, format);
    }

    public SearchableInfo getSearchFldInfo(DataPath path) {
        return searchFields.get(path.path);
    }

    public SearchableInfo getSearchFldInfo(String path) {
        return searchFields.get(path);
    }

    public void addFinder_ViewFld(DataPath path, Object label) {
        addFinder_ViewFld(path, label, null);
    }

    public void addFinder_ViewFld(DataPath path, Object label, String format) {
        viewFields.add(new Object[] {path.path, label, format});
    }

    public void addFinder_ViewFld(DataPath path, Object label, String format, int size) {
        addFinder_ViewFld(path, label, format);
    }

    public void addFinder_ViewFld(DataPath path, Object label, int a, int b, int c) {
        addFinder_ViewFld(path, label, null);
    }

    public void finderResultSetColor(String status, Color background, Color foreground) {
        colors.put(status, new Color[] {background, foreground});
    }

    public void finderResultSelectedSetColor(String status, Color background, Color foreground) {
        selectedColors.put(status, new Color[] {background, foreground});
    }

    public Object getList(Object... paths) {
        return Arrays.asList(paths);
    }

    public void setDefaultSort(Object paths, int count) {
        options.put("default sort", paths);
    }

    public void setResultBackground(Color c) {
        options.put("result background", c);
    }

    public void setResultGridColor(Color c) {
        options.put("grid colour", c);
    }

    public void setShowGrid(boolean b) {
        options.put("show grid", b);
    }

    public void setShowHorizontalLines(boolean b) {
        options.put("horizontal lines", b);
    }

    public void setShowVerticalLines(boolean b) {
        options.put("vertical lines", b);
    }

    public void setRowMargin(int margin) {
        options.put("row margin", margin);
    }

    public void setDefaultSize(int width, int height) {
        options.put("size", width + "x" + height);
    }

    public void setDefaultCriteriaSize(int width, int height) {
        options.put("criteria size", width + "x" + height);
    }

    public void setStatusSearching(boolean b) {
        options.put("status searching", b);
    }

    public void setMaximizable(boolean b) {
        options.put("maximizable", b);
    }
}
