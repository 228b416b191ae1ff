/*
 * Wraps one TEduBoardController in a lazily created singleton that also registers itself as the
 * controller's event callback. init must run first, because nearly every other method dereferences
 * boardController, which is null until init and again after destroy. Board sync data the
 * controller emits through onTEBSyncData is sent as a custom IM message to the group given to
 * init, while sendSyncData pushes sync strings into the controller. saveSnapshot asks the
 * controller for a JPEG, and onTEBSnapshot then registers that file with the device gallery.
 * destroy releases the controller and clears the singleton, so the next getInstance yields a fresh
 * manager that needs init again.
 */
package app.chat.notify;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;

import app.common.AppPaths;
import app.common2.MainHandler;
import app.common2.TimeUtils;
import app.toast.ToastUtils;

import com.project.live.LiveApplication;
import com.project.live.ui.bean.PPTBean;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMOfflinePushInfo;
import com.tencent.imsdk.v2.V2TIMSendCallback;
import com.tencent.teduboard.TEduBoardController;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.List;

public class WhiteBoardManager implements TEduBoardController.TEduBoardCallback
{

    public final String TAG = WhiteBoardManager.class.getSimpleName();

    /**
     * Null before init and after destroy; the delegating methods do not check it, so calling them
     * then throws NullPointerException.
     */
    public TEduBoardController boardController;

    /**
     * Set by init; passed to the controller's init and turned into the IM group ID string in
     * onTEBSyncData.
     */
    public int groupId;

    /**
     * volatile so the double-checked locking in getInstance never hands out a partly constructed
     * object.
     */
    public static volatile WhiteBoardManager instance;

    /**
     * Double-checked: the second null test inside the lock stops two racing threads from each
     * creating a manager.
     */
    public static WhiteBoardManager getInstance()
    {
        if (instance == null)
        {
            synchronized (WhiteBoardManager.class)
            {
                if (instance == null)
                    instance = new WhiteBoardManager();
            }
        }

        return instance;
    }

    /**
     * Copies title, resolution, result URL and page info into a transcode result, adds it to the
     * board, and stores the returned file id back on the bean so the caller can refer to that file
     * later.
     */
    public void addPptFile(PPTBean pptBean)
    {
        TEduBoardController.TEduBoardTranscodeFileResult tEduBoardTranscodeFileResult = new TEduBoardController.TEduBoardTranscodeFileResult();
        tEduBoardTranscodeFileResult.title = pptBean.getTitle();
        tEduBoardTranscodeFileResult.resolution = pptBean.getResolution();
        tEduBoardTranscodeFileResult.url = pptBean.getResultUrl();
        tEduBoardTranscodeFileResult.pages = pptBean.getPages();
        String fileId = boardController.addTranscodeFile(tEduBoardTranscodeFileResult, true);
        pptBean.setFileId(fileId);
    }

    public void clearBoard()
    {
        boardController.clear(false, false);
    }

    /**
     * Repeat calls do no harm, since the null check skips uninit; clearing instance makes
     * getInstance build a new, uninitialised manager.
     */
    public void destroy()
    {
        if (boardController != null)
            boardController.uninit();
        boardController = null;
        instance = null;
    }

    public void setDrawEnable(boolean enable)
    {
        boardController.setDrawEnable(enable);
    }

    public String getCurrentFile()
    {
        return boardController.getCurrentFile();
    }

    /**
     * Stores groupId first, then registers this object as callback before calling the controller's
     * init, so events raised during init reach this manager. timSync is off; onTEBSyncData sends
     * the board's sync data over IM itself.
     */
    public void init(String userId, String userSig, int groupId)
    {
        this.groupId = groupId;
        // SDKAppID placeholder
        TEduBoardController.TEduBoardAuthParam tEduBoardAuthParam = new TEduBoardController.TEduBoardAuthParam(0, userId, userSig);
        TEduBoardController.TEduBoardInitParam tEduBoardInitParam = new TEduBoardController.TEduBoardInitParam();
        tEduBoardInitParam.timSync = false;
        boardController = new TEduBoardController(LiveApplication.getInstance());
        boardController.addCallback(this);
        boardController.init(tEduBoardAuthParam, groupId, tEduBoardInitParam);
    }

    public void nextBoard()
    {
        boardController.nextBoard(true);
    }

    public void prevBoard()
    {
        boardController.prevBoard(true);
    }

    /**
     * pageUp and prevPage are aliases of prevBoard; pageDown and nextPage are aliases of
     * nextBoard.
     */
    public void pageUp() { prevBoard(); }

    public void prevPage() { prevBoard(); }

    public void pageDown() { nextBoard(); }

    public void nextPage() { nextBoard(); }

    public void redo()
    {
        boardController.redo();
    }

    /**
     * Writes a JPEG of the board; onTEBSnapshot adds it to the gallery once the board reports it
     * written.
     */
    public void saveSnapshot(String fileName)
    {
        final TEduBoardController.TEduBoardSnapshotInfo info = new TEduBoardController.TEduBoardSnapshotInfo();
        String path;
        // From API 29 the folder sits under the app-specific external files dir; below that, under
        // the shared external storage root. Both use the same subfolder.
        if (Build.VERSION.SDK_INT >= 29)
            path = LiveApplication.getInstance().getExternalFilesDir("") + File.separator + "SampleApp/图片" + File.separator;
        else
            path = Environment.getExternalStorageDirectory() + File.separator + "SampleApp/图片" + File.separator;

        // The mkdirs result is not checked; if it fails, the snapshot write is what fails later.
        File f = new File(path);
        if (!f.exists())
            f.mkdirs();
        // Name is fileName, a fixed marker, and the current time formatted to the minute, ending
        // in .jpg, so two snapshots in the same minute share a name.
        info.path = path + "/" + fileName + "_白板_" + TimeUtils.formatDate(System.currentTimeMillis(), "yyyy年MM月dd日HH：mm") + ".jpg";
        File file = new File(AppPaths.imageDir);
        if (!file.exists())
            file.mkdirs();
        // The toast below appears as soon as the snapshot is requested, not after onTEBSnapshot
        // reports the file written.
        boardController.snapshot(info);
        if (Build.VERSION.SDK_INT >= 29)
            ToastUtils.showCenteredToast(LiveApplication.getInstance(), "已保存到相册");
        else
            ToastUtils.showCenteredToast(LiveApplication.getInstance(), "白板图片保存地址：手机存储/SampleApp/图片");
    }

    public void setBrushColor(int color)
    {
        boardController.setBrushColor(new TEduBoardController.TEduBoardColor(color));
    }

    public void setBrushThin(int thin)
    {
        boardController.setBrushThin(thin);
    }

    /**
     * Choosing the text tool also calls setNextTextInput, so text input is set up as the tool
     * switches.
     */
    public void setToolType(int type)
    {
        boardController.setToolType(type);
        if (type == TEduBoardController.TEduBoardToolType.TEDU_BOARD_TOOL_TYPE_TEXT)
            boardController.setNextTextInput("", true);
    }

    /**
     * This and the other empty overrides only satisfy TEduBoardCallback; of all the callbacks,
     * only history-sync completion, sync data and snapshot do anything.
     */
    @Override
    public void onTEBAddBoard(List<String> boardIds, String fileId)
    {

    }

    @Override
    public void onTEBAddElement(String fileId, int type, String url)
    {

    }

    @Override
    public void onTEBAddImageElement(String fileId)
    {

    }

    @Override
    public void onTEBAddImagesFile(String fileId)
    {

    }

    @Override
    public void onTEBAddTranscodeFile(String fileId)
    {

    }

    @Override
    public void onTEBAudioStatusChanged(String fileId, int type, float value, float duration)
    {

    }

    @Override
    public void onTEBBackgroundH5StatusChanged(String url, String data, int code)
    {

    }

    @Override
    public void onTEBClassGroupStatusChanged(boolean isStartClass, String startTime, int duration, String uidMap)
    {

    }

    @Override
    public void onTEBDeleteBoard(List<String> boardIds, String fileId)
    {

    }

    @Override
    public void onTEBDeleteElement(List<String> fileIds)
    {

    }

    @Override
    public void onTEBDeleteFile(String fileId)
    {

    }

    @Override
    public void onTEBError(int code, String msg)
    {

    }

    @Override
    public void onTEBFileTranscodeProgress(String boardId, String currentFile, String ssntoken, TEduBoardController.TEduBoardTranscodeFileResult result)
    {

    }

    @Override
    public void onTEBFileUploadProgress(String boardId, int currentStep, int stepSize, int percent, float speedMB)
    {

    }

    @Override
    public void onTEBFileUploadStatus(String boardId, int status, int code, String msg)
    {

    }

    @Override
    public void onTEBGotoBoard(String boardId, String fileId)
    {

    }

    @Override
    public void onTEBGotoStep(int currentStep, int stepSize)
    {

    }

    @Override
    public void onTEBH5FileStatusChanged(String url, int status)
    {
    }

    @Override
    public void onTEBH5PPTStatusChanged(int code, String msg, String ssntoken)
    {

    }

    @Override
    public void onTEBHistroyDataSyncCompleted()
    {
        Log.d(TAG, "onTEBHistroyDataSyncCompleted: ");
    }

    /**
     * Turns each sync string into a custom group message: the same bytes serve as message data and
     * offline-push extension, and the fixed extension string tags it as whiteboard data.
     */
    @Override
    public void onTEBSyncData(String s)
    {
        Log.d(TAG, "onTEBSyncData: " + s);

        // groupId becomes the string group ID, e.g. 1234 becomes "1234".
        final String groupID = String.valueOf(groupId);
        // getBytes uses the platform default charset, so receivers must decode with the same
        // charset.
        byte[] desc = s.getBytes();
        Log.d(TAG, "onTEBSyncData: " + s);
        Log.d(TAG, "onTEBSyncData: " + groupID);
        V2TIMMessage v2TIMMessage = V2TIMManager.getMessageManager().createCustomMessage(desc);
        // createCustomMessage already got desc; setData writes the same bytes again.
        v2TIMMessage.getCustomElem().setData(desc);
        v2TIMMessage.getCustomElem().setExtension("TXWhiteBoardExt".getBytes());
        V2TIMOfflinePushInfo offLine = new V2TIMOfflinePushInfo();
        offLine.setExt(desc);
        // Null receiver plus groupID makes it a group message; high priority, and false for
        // online-only so offline members also get it. The callback only logs, so a failed send is
        // not retried.
        V2TIMManager.getMessageManager().sendMessage(v2TIMMessage, null, groupID, V2TIMMessage.V2TIM_PRIORITY_HIGH, false, offLine, new V2TIMSendCallback<V2TIMMessage>()
        {
            @Override
            public void onProgress(int i)
            {

            }

            @Override
            public void onSuccess(V2TIMMessage v2TIMMessage)
            {
                Log.d(TAG, "onSuccess: ");
            }

            @Override
            public void onError(int i, String s)
            {
                Log.d(TAG, "onError: " + s);
            }
        });
    }

    @Override
    public void onTEBImageElementStatusChanged(int code, String msg, String url, String imgUrl)
    {
    }

    @Override
    public void onTEBImageStatusChanged(String url, String imgUrl, int code)
    {

    }

    @Override
    public void onTEBInit()
    {

    }

    @Override
    public void onTEBMathGraphEvent(int code, String x, String y, String z)
    {

    }

    @Override
    public void onTEBOfflineWarning(int status)
    {

    }

    @Override
    public void onTEBRectSelected()
    {

    }

    @Override
    public void onTEBRedoStatusChanged(boolean status)
    {

    }

    @Override
    public void onTEBRefresh()
    {

    }

    @Override
    public void onTEBScrollChanged(String fileId, int scale, double downX, double downY, double upX)
    {

    }

    @Override
    public void onTEBSelectElement(List<TEduBoardController.ElementItem> elements)
    {


    }

    @Override
    public void onTEBSetBackgroundImage(String url)
    {

    }

    /**
     * Runs when the board finishes a snapshot; a null path means nothing was written, so it
     * returns.
     */
    @Override
    public void onTEBSnapshot(String errorMsg, int code, final String localPath)
    {
        if (localPath == null)
            return;
        try
        {
            // Copies the image into the MediaStore gallery, titled by its file name; a missing
            // file is only printed, and the scan broadcast below still runs.
            MediaStore.Images.Media.insertImage(LiveApplication.getInstance().getContentResolver(), localPath, new File(localPath).getName(), null);
        } catch (FileNotFoundException e)
        {
            e.printStackTrace();
        }
        // The scan broadcast makes the media scanner index the file where it was written.
        Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        Uri uri = Uri.fromFile(new File(localPath));
        intent.setData(uri);
        LiveApplication.getInstance().sendBroadcast(intent);
    }

    @Override
    public void onTEBSwitchFile(String currentFile)
    {

    }

    @Override
    public void onTEBTextElementStatusChange(String elementId, String type, String x, int y, int z)
    {

    }

    @Override
    public void onTEBTextElementWarning(String elementId, String msg)
    {

    }

    @Override
    public void onTEBUndoStatusChanged(boolean status)
    {
    }

    @Override
    public void onTEBVideoStatusChanged(String fileId, int type, float playValue, float playDuration)
    {

    }

    @Override
    public void onTEBWarning(int code, String msg)
    {

    }

    @Override
    public void onTEBZoomDragStatus(String fileId, int code, int scale, int offset)
    {

    }

    /**
     * Feeds a sync-data string into the controller via addSyncData; outgoing data leaves through
     * onTEBSyncData instead.
     */
    public void sendSyncData(String json)
    {
        boardController.addSyncData(json);
    }

    public void setTextColor(int color)
    {
        boardController.setTextColor(new TEduBoardController.TEduBoardColor(color));
    }

    public void setTextSize(int size)
    {
        boardController.setTextSize(size);
    }

    public void attachBoardView(FrameLayout boardContainer)
    {
        View boardRenderView = boardController.getBoardRenderView();
        // Layout params of -1, -1 are MATCH_PARENT, so the render view fills the container.
        boardController.addBoardViewToContainer(boardContainer, boardRenderView, new FrameLayout.LayoutParams(-1, -1));
        boardController.setRemoteCursorVisible(true, 1);
    }

    /**
     * Adds the render view straight to the container at full size and fixes the board ratio at
     * 9:16 for portrait.
     */
    public void attachPortraitView(FrameLayout boardContainer, boolean isLeft)
    {
        View boardView = boardController.getBoardRenderView();
        boardView.setLayoutParams(new FrameLayout.LayoutParams(-1, -1));
        boardController.setBoardRatio("9:16");
        boardContainer.addView(boardView);
    }

    public void deleteCurrentFile()
    {
        // Deletes whichever file getCurrentFile reports as shown at that moment.
        boardController.deleteFile(boardController.getCurrentFile());
    }

    public void undo()
    {
        boardController.undo();
    }
}
