/*
 * Static store of app state shared across the whole process: most entries are MutableLiveData, so
 * a value set from one place reaches every observer elsewhere. Unit-typed entries act as signals
 * whose value carries nothing, and observers react to each emission. The class also keeps the
 * current User object, a flag for unfinished tasks, a shared DataRepository for action events and
 * the server base URL lookup. Every field is static, so values last until overwritten for the life
 * of the process.
 */
package com.zenrivo.blackpearl.util;

import com.zenrivo.blackpearl.model.ReadingPosition;
import com.zenrivo.blackpearl.persistence.User;
import com.zenrivo.blackpearl.repository.DataRepository;
import com.zenrivo.novel.server.api.query.ActionEventQuery;
import com.zenrivo.novel.server.api.vo.AppVo;
import com.zenrivo.novel.server.api.vo.NovelVo;

import java.util.ArrayList;
import java.util.List;

public class AppStateHolder {

    /**
     * Null until setDatabase is called; getDatabase returns whatever was last set, including null.
     */
    private static User database = null;
    /**
     * Its value starts as null; getNovelList replaces that with an empty list on first access.
     */
    private static androidx.lifecycle.MutableLiveData<List<NovelVo>> novelList = new androidx.lifecycle.MutableLiveData<>();
    /**
     * Public and not final, so callers can read it directly or replace the LiveData object itself,
     * which leaves existing observers attached to the old object.
     */
    public static androidx.lifecycle.MutableLiveData<Long> selectedId = new androidx.lifecycle.MutableLiveData<>();
    private final static androidx.lifecycle.MutableLiveData<Boolean> loading = new androidx.lifecycle.MutableLiveData<>();
    private final static androidx.lifecycle.MutableLiveData<AppVo> appInfo = new androidx.lifecycle.MutableLiveData<>();
    /**
     * Unit-typed signal: the value carries no data, and an observer treats each setValue or
     * postValue as one event.
     */
    private final static androidx.lifecycle.MutableLiveData<kotlin.Unit> refreshSignal = new androidx.lifecycle.MutableLiveData<>();
    private final static androidx.lifecycle.MutableLiveData<Boolean> dialogVisible = new androidx.lifecycle.MutableLiveData<>();
    private final static androidx.lifecycle.MutableLiveData<kotlin.Unit> loginSignal = new androidx.lifecycle.MutableLiveData<>();
    private final static androidx.lifecycle.MutableLiveData<kotlin.Unit> logoutSignal = new androidx.lifecycle.MutableLiveData<>();
    private final static androidx.lifecycle.MutableLiveData<ReadingPosition> pageState = new androidx.lifecycle.MutableLiveData<>();
    private final static androidx.lifecycle.MutableLiveData<Long[]> idArray = new androidx.lifecycle.MutableLiveData<>();
    private final static androidx.lifecycle.MutableLiveData<String> message = new androidx.lifecycle.MutableLiveData<>();
    private final static androidx.lifecycle.MutableLiveData<kotlin.Unit> retrySignal = new androidx.lifecycle.MutableLiveData<>();
    private final static androidx.lifecycle.MutableLiveData<Long> count = new androidx.lifecycle.MutableLiveData<>();
    private final static androidx.lifecycle.MutableLiveData<kotlin.Unit> readSignal = new androidx.lifecycle.MutableLiveData<>();
    private final static androidx.lifecycle.MutableLiveData<kotlin.Unit> paySuccessEvent = new androidx.lifecycle.MutableLiveData<>();
    /** Whether the signed-in user's task list has a task still to do (status 1). */
    private static boolean unfinishedTaskExist = false;
    /**
     * Shared and reassignable; reportEvent uses whatever instance this field holds at the moment
     * of the call.
     */
    public static DataRepository eventReporter = new DataRepository();
    /**
     * Boxed Long constants; comparing them to another Long with == compares references, not
     * values.
     */
    public static final Long FREE_TYPE_2 = 2L;
    public static final Long FREE_TYPE_3 = 3L;
    public static final Long FREE_TYPE_4 = 4L;
    public static final Long FREE_TYPE_5 = 5L;


    public static void reportEvent(ActionEventQuery query) {
        eventReporter.reportActionEvent(query);
    }

    /**
     * The Java system property lovenovel.baseUrl, when set, points the app at another server (stubs/server/WIRE.md).
     */
    public static String getBaseUrl() {
        // System.getProperty returns the default host when the property is unset.
        return System.getProperty("lovenovel.baseUrl", "https://api.reading-app.example");
    }

    public static androidx.lifecycle.MutableLiveData<AppVo> getAppInfo() {
        return appInfo;
    }

    public static androidx.lifecycle.MutableLiveData<kotlin.Unit> paySuccessEvent() {return paySuccessEvent;}

    public static void setUnfinshedTaskExist(boolean exist) {unfinishedTaskExist = exist;}

    public static androidx.lifecycle.MutableLiveData<kotlin.Unit> getReadSignal() {
        return readSignal;
    }

    public static androidx.lifecycle.MutableLiveData<Boolean> getDialogVisible() {
        return dialogVisible;
    }

    public static androidx.lifecycle.MutableLiveData<Boolean> getLoading() {
        return loading;
    }

    public static androidx.lifecycle.MutableLiveData<Long> getCount() {
        return count;
    }

    public static androidx.lifecycle.MutableLiveData<Long[]> getIdArray() {
        return idArray;
    }

    public static androidx.lifecycle.MutableLiveData<ReadingPosition> getPageState() {
        return pageState;
    }

    public static androidx.lifecycle.MutableLiveData<List<NovelVo>> getNovelList() {
        // LiveData.setValue must run on the main thread, so the first call of this getter has to
        // come from there; later calls only read.
        if (novelList.getValue() == null){
            novelList.setValue(new ArrayList<>());
        }
        return novelList;
    }

    public static androidx.lifecycle.MutableLiveData<String> getMessage() {
        return message;
    }

    public static androidx.lifecycle.MutableLiveData<kotlin.Unit> getLogoutSignal() {
        return logoutSignal;
    }

    public static androidx.lifecycle.MutableLiveData<kotlin.Unit> getLoginSignal() {
        return loginSignal;
    }

    public static androidx.lifecycle.MutableLiveData<kotlin.Unit> getRefreshSignal() {return refreshSignal;}

    public static User getDatabase() {
        return database;
    }

    public static androidx.lifecycle.MutableLiveData<kotlin.Unit> getRetrySignal() {
        return retrySignal;
    }

    /**
     * Replaces the stored User for every later getDatabase caller; passing null clears it.
     */
    public static void setDatabase (User database) {
        AppStateHolder.database = database;
    }

}
