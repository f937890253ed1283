/*
 * Turns Firebase Cloud Messaging pushes into updates of shared app state. A data message carrying
 * a userId is handled only after the current user's id, read from the local database on an IO
 * thread, matches it, and the handling then runs on the main thread. A data message without a
 * userId goes straight to the same handler on the main thread. A message with no data posts its
 * notification body instead. A refreshed token is always saved to preferences and is sent to the
 * server only when an auth token exists.
 */
package com.zenrivo.blackpearl.service;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.zenrivo.baselib.net.TokenManager;
import com.zenrivo.blackpearl.MyApplication;
import com.zenrivo.blackpearl.persistence.BPDatabase;
import com.zenrivo.blackpearl.repository.UserProfileRepository;
import com.zenrivo.blackpearl.util.AppStateHolder;
import com.zenrivo.blackpearl.util.CommonUtils;
import com.zenrivo.blackpearl.util.PrefsUtil;

import com.orhanobut.logger.Logger;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

import org.json.JSONObject;

public class MyFirebaseMessagingService extends FirebaseMessagingService {
    /**
     * This is created lazily on the first token that gets bound.
     */
    private UserProfileRepository fcmTokenStore;

    @Override
    public void onMessageReceived(final RemoteMessage message) {
        // Messages with a non-empty data map take the typed path, and all others are read as
        // notifications.
        if (message.getData() != null && message.getData().size() > 0) {
            Logger.i("====fcm====data noti");
            final String userId = message.getData().get("userId");
            if (!TextUtils.isEmpty(userId)) {
                Logger.i("====fcm====data noti====check userid");
                Observable.create(new ObservableOnSubscribe<String>() {
                    @Override
                    public void subscribe(ObservableEmitter<String> emitter) {
                        // The id becomes a string so it compares with the data value. A failure in
                        // the lookup reaches the error consumer, which only logs.
                        emitter.onNext("" + BPDatabase.Companion.getInstance().userDao().getCurrentUser().getId());
                        emitter.onComplete();
                    }
                }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String s) {
                        // A message for a different user or an empty id is dropped.
                        if (TextUtils.isEmpty(s) || !s.equals(userId)) {
                            Logger.i("====fcm====data noti====check userid failed");
                            return;
                        }
                        handleTypedMessage(message);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        Logger.i("====fcm====data noti====check userid failed");
                    }
                });
            } else {
                // no check userid; the live values it sets are set on the main thread
                if (Looper.myLooper() == Looper.getMainLooper()) {
                    handleTypedMessage(message);
                } else {
                    // Posting moves the handling to the main thread when the callback runs
                    // elsewhere.
                    new Handler(Looper.getMainLooper()).post(() -> handleTypedMessage(message));
                }
            }
        } else {
            Logger.i("====fcm====no data noti");
            handleNotificationMessage(message);
        }
    }


    /**
     * A missing or empty type is ignored, as is any code other than 1 to 7. Codes 1 to 3 trigger
     * refresh, update or both, 4 and 5 set shared state, 6 does nothing, and 7 reports a chapter
     * change.
     */
    private void handleTypedMessage(RemoteMessage message) {
        Map<String, String> data = message.getData();
        String type = data.get("type");
        Logger.i("====fcm====type=" + type);
        if (TextUtils.isEmpty(type)) {
            return;
        }
        if ("1".equals(type)) {
            CommonUtils.notifyRefresh();
        } else if ("2".equals(type)) {
            CommonUtils.notifyRefresh();
            CommonUtils.notifyUpdate();
        } else if ("3".equals(type)) {
            CommonUtils.notifyUpdate();
        } else if ("4".equals(type)) {
            String payload = data.get("payload");
            try {
                // For example, a payload of "42" selects 42. A null or non-numeric payload throws,
                // is logged, and leaves selectedId unchanged.
                long longId = Long.parseLong(payload);// string to long
                AppStateHolder.selectedId.setValue(longId);
            } catch (Exception e) {
                Logger.e("====fcm====convert failed");
            }
        } else if ("5".equals(type)) {
            AppStateHolder.getDialogVisible().setValue(Boolean.TRUE);
        } else if ("6".equals(type)) {
            // nothing to do for type 6
        } else if ("7".equals(type)) {
            String payload = data.get("payload");
            try {
                JSONObject jsonObject = new JSONObject(payload);
                // Both keys must be present, and a missing one drops the message silently. Bad
                // JSON or a non-numeric value is caught and printed.
                if (jsonObject.has("chapterId") && jsonObject.has("novelId")) {
                    long chapterId = jsonObject.getLong("chapterId");
                    long novelId = jsonObject.getLong("novelId");
                    CommonUtils.notifyChapterChanged(novelId, chapterId);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void handleNotificationMessage(RemoteMessage message) {
        // postValue is used because this path isn't moved to the main thread.
        String msg = message.getNotification().getBody();
        AppStateHolder.getMessage().postValue(msg);
    }

    @Override
    public void onNewToken(String token) {
        super.onNewToken(token);
        // The token is stored before the login check, so a token received before sign-in is kept.
        PrefsUtil.putString(MyApplication.instance, "fcm_token", token);
        if (TextUtils.isEmpty(TokenManager.getToken(MyApplication.instance))) {
            return;
        }
        if (fcmTokenStore == null) {
            fcmTokenStore = new UserProfileRepository();
        }
        // The bound value is read back from preferences.
        fcmTokenStore.bindFcmToken(PrefsUtil.getString2(MyApplication.instance, "fcm_token"));
    }
}
