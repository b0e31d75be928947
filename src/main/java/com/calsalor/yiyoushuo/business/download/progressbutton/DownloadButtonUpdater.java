/*
 * Decides which state a game's download button shows and draws it through one of three style
 * classes: styleId 1 uses ButtonStyleBackground, 2 uses ButtonStyleColor and 3 uses
 * ButtonStyleFormat, while any other value skips drawing. Callers enter through updateFromServer,
 * which merges the GameBaseResult from DownloadRecordRepo over the passed values before
 * updateWithResult. They can also enter through updateFromDownloader, which asks DownloadClient
 * for notify data and decides in a callback. Decisions combine the install check, remote versus
 * local version code, the file recorded for the download URL and the DownloadNotifyData status.
 * Most state methods then record a numeric tag through DownloadStatusUtil, even when styleId
 * matches no case.
 */
package com.calsalor.yiyoushuo.business.download.progressbutton;

import android.view.View;

import com.calsalor.yiyoushuo.app.utils.AppInfoUtils;
import com.calsalor.yiyoushuo.business.download.DownloadRecordRepo;
import com.calsalor.yiyoushuo.business.download.DownloadStatusUtil;
import com.calsalor.yiyoushuo.data.api.meta.GameBaseResult;
import com.calsalor.yiyoushuo.util.ProgressMath;
import com.calsalor.yiyoushuo.util.StringUtil;
import com.calsalor.yiyoushuo.widget.view.ProgressTextView;
import com.xingfei.commom.downloader.DownloadClient;
import com.xingfei.commom.downloader.DownloadNotifyData;

import java.io.File;

public class DownloadButtonUpdater {

    /**
     * 更新关注按钮的状态
     *
     * @param progressTextView 按钮View
     * @param returnOrder      是否已关注
     * @param styleType        样式id
     */
    public static void updateSubscribeState(ProgressTextView progressTextView, boolean returnOrder,
            int styleType) {
        // Any styleType other than 1 to 3 skips drawing, but the subscribe tag below is still
        // written with returnOrder.
        switch (styleType) {
            case 1:
                ButtonStyleBackground.showSubscribe(progressTextView, returnOrder);
                break;
            case 2:
                ButtonStyleColor.showSubscribe(progressTextView, returnOrder);
                break;
            case 3:
                ButtonStyleFormat.showSubscribe(progressTextView, returnOrder);
                break;
            default:
                break;
        }

        DownloadStatusUtil.updateSubscribeTag(progressTextView, returnOrder);
    }

    /**
     * 更新开始游戏状态
     *
     * @param progressTextView 按钮View
     * @param styleId          样式id
     */
    public static void updateLaunchState(ProgressTextView progressTextView, int styleId) {
        // Launch records its tag through updateLaunchTag rather than a numbered status tag.
        switch (styleId) {
            case 1:
                ButtonStyleBackground.showLaunch(progressTextView);
                break;
            case 2:
                ButtonStyleColor.showLaunch(progressTextView);
                break;
            case 3:
                ButtonStyleFormat.showLaunch(progressTextView);
                break;
            default:
                break;
        }

        // 更新状态和tag
        DownloadStatusUtil.updateLaunchTag(progressTextView);
    }

    /**
     * @param progressTextView 按钮View
     * @param updateRemark     更新的Remark
     * @param styleId          按钮样式
     */
    public static void updateUpdateState(final ProgressTextView progressTextView,
            final String updateRemark, int styleId) {
        // The status tags written by this class are 0 for download, 1 for update, 2 for progress,
        // 4 for pause, 5 for install, and 6 for both failed and error.
        switch (styleId) {
            case 1:
                ButtonStyleBackground.showUpdate(progressTextView, updateRemark);
                break;
            case 2:
                ButtonStyleColor.showUpdate(progressTextView, updateRemark);
                break;
            case 3:
                ButtonStyleFormat.showUpdate(progressTextView, updateRemark);
                break;
            default:
                break;
        }

        // 更新状态和tag
        DownloadStatusUtil.updateStatusTag(progressTextView, 1);
    }

    /**
     * 更新等待下载状态
     */
    public static void updateDownloadState(final ProgressTextView progressTextView,
            final String sizeRemark, int styleId) {
        // Reached for first downloads and also as the fallback when an update has no downloaded
        // file on disk.
        switch (styleId) {
            case 1:
                ButtonStyleBackground.showDownload(progressTextView, sizeRemark);
                break;
            case 2:
                ButtonStyleColor.showDownload(progressTextView, sizeRemark);
                break;
            case 3:
                ButtonStyleFormat.showDownload(progressTextView, sizeRemark);
                break;
            default:
                break;
        }

        // 更新状态和tag
        DownloadStatusUtil.updateStatusTag(progressTextView, 0);
    }

    /**
     * 直接显示文字
     *
     * @param progressTextView 按钮
     * @param text      文字
     * @param styleId  样式id
     */
    public static void updateTextState(ProgressTextView progressTextView, String text,
            int styleId) {
        // Unlike the other state methods, this forces visibility on before drawing and writes no
        // state tag, so the previously recorded tag stays.
        progressTextView.setVisibility(View.VISIBLE);
        switch (styleId) {
            case 1:
                ButtonStyleBackground.showText(progressTextView, text);
                break;
            case 2:
                ButtonStyleColor.showText(progressTextView, text);
                break;
            case 3:
                ButtonStyleFormat.showText(progressTextView, text);
                break;
            default:
                break;
        }
    }

    /**
     * 更新进度
     */
    public static void updateProgressState(ProgressTextView progressTextView, float percent,
            int styleId) {
        // The float is converted twice: once with toProgress for the bar value and once for the
        // label. Style 1 formats it with formatPercentText, styles 2 and 3 use formatPercent, and
        // each style then adds its own percent sign or format string.
        switch (styleId) {
            case 1:
                ButtonStyleBackground
                        .showProgress(progressTextView, ProgressMath.toProgress(percent),
                                ProgressMath.formatPercentText(percent));
                break;
            case 2:
                ButtonStyleColor
                        .showProgress(progressTextView, ProgressMath.toProgress(percent),
                                ProgressMath.formatPercent(percent));
                break;
            case 3:
                ButtonStyleFormat
                        .showProgress(progressTextView, ProgressMath.toProgress(percent),
                                ProgressMath.formatPercent(percent));
                break;
            default:
                break;
        }

        // 更新状态和tag
        DownloadStatusUtil.updateStatusTag(progressTextView, 2);
    }

    /**
     * 更新安装状态
     */
    public static void updateInstallState(ProgressTextView progressTextView, int styleId) {
        switch (styleId) {
            case 1:
                ButtonStyleBackground.showInstall(progressTextView);
                break;
            case 2:
                ButtonStyleColor.showInstall(progressTextView);
                break;
            case 3:
                ButtonStyleFormat.showInstall(progressTextView);
                break;
            default:
                break;
        }

        // 更新状态和tag
        DownloadStatusUtil.updateStatusTag(progressTextView, 5);
    }

    /**
     * 更新暂停状态
     */
    public static void updatePauseState(ProgressTextView progressTextView, float percent,
            final int styleId) {
        // Uses the same two conversions as updateProgressState and passes the converted progress,
        // whereas the idle states zero it.
        switch (styleId) {
            case 1:
                ButtonStyleBackground
                        .showPause(progressTextView, ProgressMath.toProgress(percent),
                                ProgressMath.formatPercentText(percent));
                break;
            case 2:
                ButtonStyleColor
                        .showPause(progressTextView, ProgressMath.toProgress(percent),
                                ProgressMath.formatPercent(percent));
                break;
            case 3:
                ButtonStyleFormat
                        .showPause(progressTextView, ProgressMath.toProgress(percent),
                                ProgressMath.formatPercent(percent));
                break;
            default:
                break;
        }

        // 更新状态和tag
        DownloadStatusUtil.updateStatusTag(progressTextView, 4);
    }

    /**
     * 更新失败
     *
     * @param progressTextView 按钮View
     * @param styleId          按钮样式
     */
    public static void updateFailedState(final ProgressTextView progressTextView, int styleId) {
        // Style 3 has no showFailed and uses showAgain. Failed and error share tag 6, so the tag
        // alone does not tell them apart.
        switch (styleId) {
            case 1:
                ButtonStyleBackground.showFailed(progressTextView);
                break;
            case 2:
                ButtonStyleColor.showFailed(progressTextView);
                break;
            case 3:
                ButtonStyleFormat.showAgain(progressTextView);
                break;
            default:
                break;
        }

        // 更新状态和tag
        DownloadStatusUtil.updateStatusTag(progressTextView, 6);

    }

    /**
     * 更新错误
     *
     * @param progressTextView 按钮View
     * @param styleId          按钮样式
     */
    public static void updateErrorState(final ProgressTextView progressTextView, int styleId) {
        switch (styleId) {
            case 1:
                ButtonStyleBackground.showError(progressTextView);
                break;
            case 2:
                ButtonStyleColor.showError(progressTextView);
                break;
            case 3:
                ButtonStyleFormat.showError(progressTextView);
                break;
            default:
                break;
        }

        // 更新状态和tag
        DownloadStatusUtil.updateStatusTag(progressTextView, 6);
    }

    /**
     * 显示按钮的状态
     *
     * @param progressTextView 按钮View
     * @param remoteId         游戏id
     * @param returnOrder      是否已经关注
     * @param visibility       是否显示
     * @param downloadUrl      下载Url
     * @param apkName          包名
     * @param versionCode      版本号
     * @param size             包大小
     * @param downloadType     下载状态
     * @param data             下载带来的进度类
     * @param styleId          按钮样式
     */
    public static void updateFromServer(final ProgressTextView progressTextView,
            final long remoteId, boolean returnOrder, boolean visibility, String downloadUrl,
            String apkName, int versionCode, String size, int downloadType,
            final DownloadNotifyData data, final int styleId) {
        // When no result exists for remoteId, every passed value is used unchanged.
        GameBaseResult result = DownloadRecordRepo.getGameResult(remoteId);
        String apkNameNew = apkName;
        String downloadUrlNew = downloadUrl;
        int versionCodeNew = versionCode;
        String sizeNew = size;
        int downloadTypeNew = downloadType;
        if (result != null) {
            // The higher version wins: passed 5 with a result of 7 gives 7, while a result of 3
            // keeps 5.
            if (result.getVersionCode() > versionCode) {
                versionCodeNew = result.getVersionCode();
            } else {
                versionCodeNew = versionCode;
            }
            // The URL, package name and size take the result's value only when it is non-empty, so
            // a blank server field never replaces a passed one.
            if (StringUtil.isNotEmpty(result.getGameDownloadUrl())) {
                downloadUrlNew = result.getGameDownloadUrl();
            } else {
                downloadUrlNew = downloadUrl;
            }
            if (StringUtil.isNotEmpty(result.getPkgName())) {
                apkNameNew = result.getPkgName();
            } else {
                apkNameNew = apkName;
            }
            // A negative status counts as absent. Zero or above replaces downloadType, and a
            // status of 0 later sends a game that is not installed to the subscribe state.
            if (result.getStatus() >= 0) {
                downloadTypeNew = result.getStatus();
            } else {
                downloadTypeNew = downloadType;
            }
            if (StringUtil.isNotEmpty(result.getSize())) {
                sizeNew = result.getSize();
            } else {
                sizeNew = size;
            }
        }

        updateWithResult(progressTextView, remoteId, returnOrder, visibility, downloadUrlNew,
                apkNameNew, versionCodeNew, sizeNew, downloadTypeNew, data, styleId);
    }

    /**
     * 从downloader里获取值来更新当前状态
     *
     * @param progressTextView 按钮View
     * @param downloadId       id
     * @param apkName          包名
     * @param versionCode      版本号
     * @param sizeRemark       包的大小
     * @param styleId          按钮样式
     */
    public static void updateFromDownloader(final ProgressTextView progressTextView,
            long downloadId, String apkName, final int versionCode,
            final String sizeRemark, final int styleId) {
        // 如果游戏已经安装过了
        if (AppInfoUtils.isInstalled(apkName)) {
            // Local version of the installed package, compared with the remote versionCode passed
            // in.
            int localVersionCode = AppInfoUtils.getVersionCode(apkName);
            /**
             * 版本不高于本地版本时显示开始游戏，否则按下载文件显示安装或下载
             */
            if (versionCode <= localVersionCode) {
                // When the remote version is equal or lower, for example 3 against an installed 5,
                // launch is shown without querying the downloader.
                updateLaunchState(progressTextView, styleId);
            } else {
                // A newer version exists, so the result depends on the downloaded file.
                // updateForFileState decides in the callback once DownloadClient supplies the
                // notify data.
                DownloadClient.getInstance().queryNotifyData(downloadId,
                        data -> updateForFileState(progressTextView, styleId, sizeRemark, data));
            }
        } else {
            /**
             * 未安装时按下载记录显示安装、错误或下载
             */
            DownloadClient.getInstance()
                    .queryNotifyData(downloadId,
                            data -> updateByDownloadData(progressTextView, styleId, sizeRemark, data));
        }
    }

    /**
     * Called only for an installed game with a newer remote version. A file at data.filePath shows
     * install, otherwise download is shown; the notify status itself is not checked.
     */
    private static void updateForFileState(final ProgressTextView progressTextView, int styleId,
            String sizeRemark, DownloadNotifyData data) {
        String filePathNew = "";
        if (StringUtil.isNotEmpty(data.filePath)) {
            filePathNew = data.filePath;
        } else {
            filePathNew = "";
        }
        File file = new File(filePathNew);
        if (file.exists()) {
            updateInstallState(progressTextView, styleId);
        } else {
            updateDownloadState(progressTextView, sizeRemark, styleId);
        }
    }

    /**
     * Called for packages that are not installed. Unlike updateForFileState, it requires the
     * completed status, so a file on disk alone does not show install.
     */
    private static void updateByDownloadData(final ProgressTextView progressTextView, int styleId,
            String sizeRemark, DownloadNotifyData data) {
        String filePathNew = "";
        if (StringUtil.isNotEmpty(data.filePath)) {
            filePathNew = data.filePath;
        } else {
            filePathNew = "";
        }
        File file = new File(filePathNew);
        // Completed with the file present shows install; completed without it shows error; any
        // other status shows download.
        if (data.status == DownloadNotifyData.STATUS_COMPLETED && file.exists()) {
            updateInstallState(progressTextView, styleId);
        } else if (data.status == DownloadNotifyData.STATUS_COMPLETED) {
            updateErrorState(progressTextView, styleId);
        } else {
            updateDownloadState(progressTextView, sizeRemark, styleId);
        }
    }

    /**
     * 根据安装情况、下载地址和下载状态显示按钮
     *
     * @param progressTextView 按钮View
     * @param remoteId         游戏id
     * @param returnOrder      是否已经有预约信息
     * @param visibility       是否显示
     * @param downloadUrl      下载Url
     * @param apkName          包名
     * @param versionCode      版本信息
     * @param size             包大小
     * @param downloadType     下载信息
     * @param data             下载返回进度信息
     * @param styleId          按钮样式
     */
    private static void updateWithResult(final ProgressTextView progressTextView, final long remoteId,
            boolean returnOrder, boolean visibility, String downloadUrl, String apkName,
            final int versionCode, String size, int downloadType, final DownloadNotifyData data,
            final int styleId) {
        // Returns without drawing or tagging when there is no view.
        if (progressTextView == null) {
            return;
        }
        // When visibility is false, the button becomes INVISIBLE, keeping its layout space, and no
        // state or tag is computed.
        if (visibility) {
            progressTextView.setVisibility(View.VISIBLE);
            /**
             * 如果游戏已经被安装了
             */
            if (AppInfoUtils.isInstalled(apkName)) {
                int localVersionCode = AppInfoUtils.getVersionCode(apkName);
                /**
                 * 有下载地址且版本高于本地版本时按更新处理，否则显示开始游戏
                 */
                if (StringUtil.isNotEmpty(downloadUrl) && versionCode > localVersionCode) {
                    // Installed, with a URL and a newer remote version, for example remote 7 over
                    // local 5: treated as an update, so the recorded file and notify data choose
                    // between update, install, progress, pause or error.
                    applyDownloadStatus(progressTextView, true, apkName, versionCode, downloadUrl, size,
                            data, styleId);
                } else {
                    // Covers a missing URL as well as a remote version that is equal or lower;
                    // both show launch.
                    updateLaunchState(progressTextView, styleId);
                }
            } else {
                if (downloadType == 0 || StringUtil.isEmpty(downloadUrl)) {
                    // 无下载状态或下载地址时显示预约
                    updateSubscribeState(progressTextView, returnOrder, styleId);
                    // Returning here means the code below runs only with a non-zero downloadType
                    // and a non-empty URL.
                    return;
                }

                if (StringUtil.isEmpty(downloadUrl)) {
                    updateSubscribeState(progressTextView, returnOrder, styleId);
                } else {
                    // The game is not installed, so isUpdate is false and applyDownloadStatus
                    // treats it as a first download whatever the version codes say.
                    applyDownloadStatus(progressTextView, false, apkName, versionCode, downloadUrl, size,
                            data, styleId);
                }
            }

        } else {
            progressTextView.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * 根据下载数据显示下载、更新、安装、进度、暂停或错误状态
     *
     * @param progressTextView 按钮View
     * @param isUpdate         是否为已安装游戏的更新
     * @param apkName          包名
     * @param versionCode      版本信息
     * @param downloadUrl      下载url
     * @param size             包大小
     * @param data             下载进度信息
     * @param styleId          按钮样式
     */
    private static void applyDownloadStatus(ProgressTextView progressTextView,
            boolean isUpdate, String apkName, int versionCode, String downloadUrl, String size,
            DownloadNotifyData data, int styleId) {
        // isUpdate true means an update of an installed game; false means a first download.
        if (progressTextView == null) {
            return;
        }

        // Read even when not installed; the comparisons against it only matter when isUpdate is
        // true.
        int localVersionCode = AppInfoUtils.getVersionCode(apkName);
        // The file the repository recorded for this URL. It may be null, and only the update path
        // consults it.
        File existFile = DownloadRecordRepo.getDownloadedFile(downloadUrl);
        // Without notify data, only the version check and the recorded file decide the state.
        if (data == null) {
            // 非更新时显示下载，更新时按已有文件显示安装或更新
            if (!isUpdate || versionCode <= localVersionCode) {
                updateDownloadState(progressTextView, size, styleId);
            } else {
                if (existFile != null && existFile.exists()) {
                    // 若是还存在文件，则显示安装
                    updateInstallState(progressTextView, styleId);
                } else {
                    updateUpdateState(progressTextView, size, styleId);
                }
            }
        } else {
            // From here on, the notify data's status and its own file path drive the state.
            int downloadType = data.status;
            String filePathNew = data.filePath;
            // A not-started update with a recorded file also needs the notify data's file to exist
            // for install; with only the recorded file, the error state is shown.
            if (DownloadStatusUtil.isNotStarted(downloadType)) {
                if (!isUpdate || versionCode <= localVersionCode) {
                    // 未下载或者未更新
                    updateDownloadState(progressTextView, size, styleId);
                } else {
                    if (existFile != null && existFile.exists()) {
                        if (StringUtil.isNotEmpty(filePathNew) && new File(
                                filePathNew).exists()) {
                            // 若是还存在文件，则显示安装
                            updateInstallState(progressTextView, styleId);
                        } else {
                            updateErrorState(progressTextView, styleId);
                        }
                    } else {
                        updateUpdateState(progressTextView, size, styleId);
                    }
                }
            }
            // This chain is a separate if, not an else-if after the not-started block, so a status
            // that matched both would be repainted by a branch below.
            if (DownloadStatusUtil.isDownloading(downloadType)) {
                // The percent comes from ProgressMath.calcPercent over data.soFar and data.total,
                // then updateProgressState converts it for the bar and the label.
                updateProgressState(progressTextView,
                        ProgressMath.calcPercent(data.soFar, data.total), styleId);
            } else if (DownloadStatusUtil.isPaused(downloadType)) {
                updatePauseState(progressTextView,
                        ProgressMath.calcPercent(data.soFar, data.total), styleId);
            } else if (DownloadStatusUtil.isError(downloadType)) {
                // Error type 33 gets the failed state, which is showAgain in style 3; every other
                // error type gets the error state.
                if (data.errorType == 33) {
                    updateFailedState(progressTextView, styleId);
                } else {
                    updateErrorState(progressTextView, styleId);
                }
            } else if (DownloadStatusUtil.isCompleted(downloadType)) {
                // For a completed first download, or an update whose version is not newer, install
                // appears only if the notify data's file still exists; otherwise error.
                if (!isUpdate || versionCode <= localVersionCode) {
                    if (StringUtil.isNotEmpty(filePathNew) && new File(
                            filePathNew).exists()) {
                        // 若是还存在文件，则显示安装
                        updateInstallState(progressTextView, styleId);
                    } else {
                        updateErrorState(progressTextView, styleId);
                    }
                } else {
                    // For a completed update, install needs both the recorded file and the notify
                    // data's file. The recorded file alone gives error, and a missing recorded
                    // file gives update whatever the notify path says.
                    if (existFile != null && existFile.exists()) {
                        if (StringUtil.isNotEmpty(filePathNew) && new File(
                                filePathNew).exists()) {
                            // 若是还存在文件，则显示安装
                            updateInstallState(progressTextView, styleId);
                        } else {
                            updateErrorState(progressTextView, styleId);
                        }
                    } else {
                        updateUpdateState(progressTextView, size, styleId);
                    }
                }
            }
        }
    }

}
