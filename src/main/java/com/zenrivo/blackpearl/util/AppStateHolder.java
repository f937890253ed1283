package com.zenrivo.blackpearl.util;

import com.zenrivo.blackpearl.model.PageState;
import com.zenrivo.blackpearl.persistence.User;
import com.zenrivo.blackpearl.repository.DataRepository;
import com.zenrivo.novel.server.api.query.ActionEventQuery;
import com.zenrivo.novel.server.api.vo.AppVo;
import com.zenrivo.novel.server.api.vo.NovelVo;

import java.util.ArrayList;
import java.util.List;

/**
 * Process-wide holders for shared app state; each observable is created once and shared by every
 * caller, so observers anywhere see the same values.
 */
public class AppStateHolder {

    /**
     * Stays null until setDatabase is called; getDatabase returns whatever was last set, including
     * null.
     */
    private static User database = null;
    private static androidx.lifecycle.o<List<NovelVo>> novelList = new androidx.lifecycle.o<>();
    public static androidx.lifecycle.o<Long> selectedId = new androidx.lifecycle.o<>();
    private final static androidx.lifecycle.o<Boolean> loading = new androidx.lifecycle.o<>();
    private final static androidx.lifecycle.o<AppVo> appInfo = new androidx.lifecycle.o<>();
    private final static androidx.lifecycle.o<g.u> refreshSignal = new androidx.lifecycle.o<>();
    private final static androidx.lifecycle.o<Boolean> dialogVisible = new androidx.lifecycle.o<>();
    private final static androidx.lifecycle.o<g.u> loginSignal = new androidx.lifecycle.o<>();
    private final static androidx.lifecycle.o<g.u> logoutSignal = new androidx.lifecycle.o<>();
    private final static androidx.lifecycle.o<PageState> pageState = new androidx.lifecycle.o<>();
    private final static androidx.lifecycle.o<Long[]> idArray = new androidx.lifecycle.o<>();
    private final static androidx.lifecycle.o<String> message = new androidx.lifecycle.o<>();
    private final static androidx.lifecycle.o<g.u> retrySignal = new androidx.lifecycle.o<>();
    private final static androidx.lifecycle.o<Long> count = new androidx.lifecycle.o<>();
    private final static androidx.lifecycle.o<g.u> readSignal = new androidx.lifecycle.o<>();
    public static DataRepository eventReporter = new DataRepository();
    public static final Long FREE_TYPE_2 = 2L;
    public static final Long FREE_TYPE_3 = 3L;
    public static final Long FREE_TYPE_4 = 4L;
    public static final Long FREE_TYPE_5 = 5L;


    /**
     * Delegates straight to the shared eventReporter, which is public and can be replaced by any
     * caller.
     */
    public static void reportEvent(ActionEventQuery query) {
        eventReporter.reportActionEvent(query);
    }

    /**
     * The Java system property lovenovel.baseUrl, when set, points the app at another server (stubs/server/WIRE.md).
     */
    public static String getBaseUrl() {
        return System.getProperty("lovenovel.baseUrl", "https://api.reading-app.example");
    }

    public static androidx.lifecycle.o<AppVo> getAppInfo() {
        return appInfo;
    }

    public static androidx.lifecycle.o<g.u> getReadSignal() {
        return readSignal;
    }

    public static androidx.lifecycle.o<Boolean> getDialogVisible() {
        return dialogVisible;
    }

    public static androidx.lifecycle.o<Boolean> getLoading() {
        return loading;
    }

    public static androidx.lifecycle.o<Long> getCount() {
        return count;
    }

    public static androidx.lifecycle.o<Long[]> getIdArray() {
        return idArray;
    }

    public static androidx.lifecycle.o<PageState> getPageState() {
        return pageState;
    }

    /**
     * Seeds an empty list the first time it is read, so callers that read through this getter
     * never see a null value.
     */
    public static androidx.lifecycle.o<List<NovelVo>> getNovelList() {
        if (novelList.f() == null){
            // This write happens on the calling thread, so the first read should come from a
            // thread that may set the value directly.
            novelList.n(new ArrayList<>());
        }
        return novelList;
    }

    public static androidx.lifecycle.o<String> getMessage() {
        return message;
    }

    public static androidx.lifecycle.o<g.u> getLogoutSignal() {
        return logoutSignal;
    }

    public static androidx.lifecycle.o<g.u> getLoginSignal() {
        return loginSignal;
    }

    /**
     * Observers of this signal react to each new value, not to its content.
     */
    public static androidx.lifecycle.o<g.u> getRefreshSignal() {return refreshSignal;}

    public static User getDatabase() {
        return database;
    }

    public static androidx.lifecycle.o<g.u> getRetrySignal() {
        return retrySignal;
    }

    public static void setDatabase (User database) {
        AppStateHolder.database = database;
    }

}
