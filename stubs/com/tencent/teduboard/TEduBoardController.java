// Stand-in for the Tencent whiteboard SDK: draws nothing; keeps files, pages and undo/redo depth, writes a blank snapshot, calls back on the main looper.
package com.tencent.teduboard;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class TEduBoardController {
    private static final String DEFAULT_FILE = "#DEFAULT";
    private final Handler main = new Handler(Looper.getMainLooper());
    private final List<TEduBoardCallback> callbacks = new ArrayList<>();
    private final Map<String, Integer> files = new LinkedHashMap<>(); // file id -> page count
    private final View renderView;
    private String currentFile = DEFAULT_FILE;
    private int page;
    private int undoDepth; // actions (clears) that undo can take back, and that redo can bring again
    private int redoDepth;
    private int fileSeq;

    public TEduBoardController(Context context) {
        renderView = new View(context);
        renderView.setBackgroundColor(Color.WHITE);
        files.put(DEFAULT_FILE, 1);
    }

    public void addCallback(TEduBoardCallback callback) {
        callbacks.add(callback);
    }

    /**
     * The parameters are ignored, and no room is joined, unlike the SDK. Init and history sync are
     * simply reported as done on the main looper.
     */
    public void init(TEduBoardAuthParam authParam, int roomId, TEduBoardInitParam initParam) {
        fire(cb -> {
            cb.onTEBInit();
            cb.onTEBHistroyDataSyncCompleted();
        });
    }

    public void uninit() {
        callbacks.clear();
        main.removeCallbacksAndMessages(null);
    }

    public View getBoardRenderView() {
        return renderView;
    }

    public void addBoardViewToContainer(ViewGroup container, View view, ViewGroup.LayoutParams params) {
        if (view.getParent() instanceof ViewGroup) ((ViewGroup) view.getParent()).removeView(view);
        container.addView(view, params);
    }

    /**
     * This setter and those below it up to addSyncData have empty bodies, since nothing is drawn.
     * Ratio, tool, brush, text and cursor changes have no effect here, unlike the SDK.
     */
    public void setBoardRatio(String ratio) {
    }

    public void setDrawEnable(boolean enable) {
    }

    public void setToolType(int type) {
    }

    public void setBrushColor(TEduBoardColor color) {
    }

    public void setBrushThin(int thin) {
    }

    public void setTextColor(TEduBoardColor color) {
    }

    public void setTextSize(int size) {
    }

    public void setNextTextInput(String text, boolean focus) {
    }

    public void setRemoteCursorVisible(boolean visible, int mode) {
    }

    public void addSyncData(String data) {
    }

    /**
     * Only clear feeds undo and redo here. Strokes, which the SDK's undo also takes back, are
     * never recorded.
     */
    public void clear(boolean clearBackground, boolean clearSelectedOnly) {
        undoDepth++;
        redoDepth = 0;
        undoRedoChanged();
    }

    public void undo() {
        if (undoDepth == 0) return;
        undoDepth--;
        redoDepth++;
        undoRedoChanged();
    }

    public void redo() {
        if (redoDepth == 0) return;
        redoDepth--;
        undoDepth++;
        undoRedoChanged();
    }

    private void undoRedoChanged() {
        final boolean canUndo = undoDepth > 0, canRedo = redoDepth > 0;
        fire(cb -> {
            cb.onTEBUndoStatusChanged(canUndo);
            cb.onTEBRedoStatusChanged(canRedo);
        });
    }

    /**
     * resetStep is ignored here, as it is in prevBoard.
     */
    public void nextBoard(boolean resetStep) {
        if (page + 1 < files.get(currentFile)) gotoPage(page + 1);
    }

    public void prevBoard(boolean resetStep) {
        if (page > 0) gotoPage(page - 1);
    }

    private void gotoPage(int index) {
        page = index;
        final String file = currentFile, board = file + "#" + index;
        fire(cb -> cb.onTEBGotoBoard(board, file));
    }

    /** Adds a transcoded file with result.pages pages and returns its id. */
    public String addTranscodeFile(TEduBoardTranscodeFileResult result, boolean needSwitch) {
        // Nothing is transcoded or loaded. The id comes from a local counter, and only the page
        // count of result is kept.
        final String fileId = "TRANSCODE_" + (++fileSeq);
        files.put(fileId, Math.max(1, result.pages));
        fire(cb -> cb.onTEBAddTranscodeFile(fileId));
        if (needSwitch) switchFile(fileId);
        return fileId;
    }

    private void switchFile(final String fileId) {
        currentFile = fileId;
        fire(cb -> cb.onTEBSwitchFile(fileId));
        gotoPage(0);
    }

    public String getCurrentFile() {
        return currentFile;
    }

    public void deleteFile(final String fileId) {
        if (DEFAULT_FILE.equals(fileId) || files.remove(fileId) == null) return;
        fire(cb -> cb.onTEBDeleteFile(fileId));
        if (fileId.equals(currentFile)) switchFile(DEFAULT_FILE);
    }

    /** Writes the (blank) board as a JPEG to info.path. */
    public void snapshot(TEduBoardSnapshotInfo info) {
        // The JPEG is always a blank white image, the size of the render view but at least 1x1,
        // whatever the board would show in the SDK.
        final String path = info.path;
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, renderView.getWidth()), Math.max(1, renderView.getHeight()), Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.WHITE);
        String error = "";
        try (FileOutputStream out = new FileOutputStream(path)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (Exception e) {
            error = String.valueOf(e.getMessage());
        }
        final String msg = error;
        fire(cb -> cb.onTEBSnapshot(msg, msg.isEmpty() ? 0 : -1, path));
    }

    private interface Event {
        void send(TEduBoardCallback callback);
    }

    private void fire(final Event event) {
        main.post(() -> {
            for (TEduBoardCallback cb : new ArrayList<>(callbacks)) event.send(cb);
        });
    }

    public static class TEduBoardAuthParam {
        public TEduBoardAuthParam(int sdkAppId, String userId, String userSig) {
        }
    }

    public static class TEduBoardInitParam {
        public boolean timSync;
    }

    public static class TEduBoardColor {
        public TEduBoardColor(int color) {
        }
    }

    public static class TEduBoardSnapshotInfo {
        public String path;
    }

    public static class TEduBoardTranscodeFileResult {
        public String title;
        public String url;
        public String resolution;
        public int pages;
    }

    public static class TEduBoardToolType {
        public static final int TEDU_BOARD_TOOL_TYPE_TEXT = 11;
    }

    public static class ElementItem {
    }

    public interface TEduBoardCallback {
        void onTEBAddBoard(List<String> boardIds, String fileId);

        void onTEBAddElement(String fileId, int type, String url);

        void onTEBAddImageElement(String fileId);

        void onTEBAddImagesFile(String fileId);

        void onTEBAddTranscodeFile(String fileId);

        void onTEBAudioStatusChanged(String fileId, int type, float value, float duration);

        void onTEBBackgroundH5StatusChanged(String url, String data, int code);

        void onTEBClassGroupStatusChanged(boolean isStartClass, String startTime, int duration, String uidMap);

        void onTEBDeleteBoard(List<String> boardIds, String fileId);

        void onTEBDeleteElement(List<String> fileIds);

        void onTEBDeleteFile(String fileId);

        void onTEBError(int code, String msg);

        void onTEBFileTranscodeProgress(String boardId, String currentFile, String ssntoken, TEduBoardTranscodeFileResult result);

        void onTEBFileUploadProgress(String boardId, int currentStep, int stepSize, int percent, float speedMB);

        void onTEBFileUploadStatus(String boardId, int status, int code, String msg);

        void onTEBGotoBoard(String boardId, String fileId);

        void onTEBGotoStep(int currentStep, int stepSize);

        void onTEBH5FileStatusChanged(String url, int status);

        void onTEBH5PPTStatusChanged(int code, String msg, String ssntoken);

        void onTEBHistroyDataSyncCompleted();

        void onTEBSyncData(String data);

        void onTEBImageElementStatusChanged(int code, String msg, String url, String imgUrl);

        void onTEBImageStatusChanged(String url, String imgUrl, int code);

        void onTEBInit();

        void onTEBMathGraphEvent(int code, String x, String y, String z);

        void onTEBOfflineWarning(int status);

        void onTEBRectSelected();

        void onTEBRedoStatusChanged(boolean canRedo);

        void onTEBRefresh();

        void onTEBScrollChanged(String fileId, int scale, double downX, double downY, double upX);

        void onTEBSelectElement(List<ElementItem> elements);

        void onTEBSetBackgroundImage(String url);

        void onTEBSnapshot(String errorMsg, int code, String localPath);

        void onTEBSwitchFile(String currentFile);

        void onTEBTextElementStatusChange(String elementId, String type, String x, int y, int z);

        void onTEBTextElementWarning(String elementId, String msg);

        void onTEBUndoStatusChanged(boolean canUndo);

        void onTEBVideoStatusChanged(String fileId, int type, float playValue, float playDuration);

        void onTEBWarning(int code, String msg);

        void onTEBZoomDragStatus(String fileId, int code, int scale, int offset);
    }
}
