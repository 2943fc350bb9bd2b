/*
 * Wraps the app's API calls as RxJava subscriptions and pushes their results into LiveData fields
 * that screens observe. Each request builds its service from apiHelper.create() on every call,
 * subscribes, and on success posts the reply into the matching field. Failures are logged; only
 * login and the server list also post the error message, to login_failed or server_failed. Replies
 * are observed on background schedulers, so every update uses postValue, which hands the value
 * over to the main thread. RequestLogin and RequestLoginSplash both feed get_login and
 * login_failed.
 */
package com.caldevan.matinbet;

import android.content.Context;
import android.util.Log;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.caldevan.matinbet.api.ApiHelper;
import com.caldevan.matinbet.api.VPNService;
import com.caldevan.matinbet.model.json.RequestLoginJson;
import com.caldevan.matinbet.model.json.ResponseLoginJson;
import com.caldevan.matinbet.model.json.ResponseLogoutJson;
import com.caldevan.matinbet.model.json.ResponseMainServerJson;
import com.caldevan.matinbet.model.json.ResponseServerJson;
import com.caldevan.matinbet.model.json.settingsResponseJson;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.schedulers.Schedulers;

public class MainViewModel extends ViewModel {
    /**
     * The fields are package-visible and not final, so screens observe them directly and, as
     * LoginActivity does, can swap in fresh login LiveData for each attempt.
     */
    MutableLiveData<ResponseMainServerJson> get_main_server = new MutableLiveData<>();
    MutableLiveData<ResponseLoginJson> get_login = new MutableLiveData<>();
    MutableLiveData<settingsResponseJson> get_all_settings = new MutableLiveData<>();
    MutableLiveData<ResponseServerJson> get_all_server = new MutableLiveData<>();
    MutableLiveData<String> login_failed = new MutableLiveData<>();
    MutableLiveData<Integer> connect_state = new MutableLiveData<>();
    MutableLiveData<String> server_failed = new MutableLiveData<>();
    MutableLiveData<ResponseLogoutJson> logout_data = new MutableLiveData<>();
    ApiHelper apiHelper;
    Context context;

    public MainViewModel(Context context, ApiHelper apiHelper) {
        this.apiHelper = apiHelper;
        this.context = context;
    }

    public void logout(RequestLoginJson json) {
        // Logout only reports success. An error is logged under the RequestAllServer tag and
        // updates no LiveData.
        apiHelper.create().create(VPNService.class).Logout(json.getUsername(), json.getPassword()).observeOn(Schedulers.newThread()).subscribeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<ResponseLogoutJson>() {
            @Override
            public void accept(ResponseLogoutJson json) throws Throwable {
                Log.w("www", "RequestAllServer: " + json.getStatus());
                logout_data.postValue(json);
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Throwable {
                Log.w("www", "RequestAllServer: " + throwable.getMessage());

            }
        });
    }

    /**
     * Maps the connection flag to 1 for connected and 0 for not, so observers of connect_state
     * compare integers.
     */
    public void onConnect(boolean isConnect) {
        if (isConnect) {
            connect_state.postValue(1);
        } else {
            connect_state.postValue(0);
        }
    }

    public void RequestAllServer() {
        // The consumers run on a thread from Schedulers.newThread(), off the main thread, which is
        // why the result is posted rather than set.
        apiHelper.create().create(VPNService.class).getAllServers().observeOn(Schedulers.newThread()).subscribeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<ResponseServerJson>() {
            @Override
            public void accept(ResponseServerJson json) throws Throwable {
                get_all_server.postValue(json);
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Throwable {
                Log.w("www", "RequestAllServer: " + throwable.getMessage());
                server_failed.postValue(throwable.getMessage());
            }
        });
    }

    /**
     * Settings failures are only logged, so get_all_settings does not fire and its observers keep
     * whatever they had before.
     */
    void RequestSetting() {
        apiHelper.create().create(VPNService.class).getAllSettings().observeOn(Schedulers.newThread()).subscribeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<settingsResponseJson>() {
            @Override
            public void accept(settingsResponseJson settingsResponseJson) throws Throwable {
                get_all_settings.postValue(settingsResponseJson);
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Throwable {
                Log.w("www", "RequestLogin: " + throwable.getMessage());
            }
        });
    }

    void RequestLogin(RequestLoginJson json) {
        // Login replies are observed on Schedulers.single(), one shared background thread, so
        // successive replies and errors are handled in order.
        apiHelper.create().create(VPNService.class).LoginFlask(json).observeOn(Schedulers.single()).subscribeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<ResponseLoginJson>() {
            @Override
            public void accept(ResponseLoginJson responseLoginJson) throws Throwable {
                get_login.postValue(responseLoginJson);
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Throwable {
                // The message is posted as-is. LoginActivity's observer ignores the text and uses
                // the event only to schedule a retry.
                login_failed.postValue(throwable.getMessage());
                Log.w("www", "RequestLogin: " + throwable.getMessage());
            }
        });
    }

    void RequestLoginSplash(RequestLoginJson json) {
        apiHelper.create().create(VPNService.class).LoginFlask(json).observeOn(Schedulers.single()).subscribeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<ResponseLoginJson>() {
            @Override
            public void accept(ResponseLoginJson responseLoginJson) throws Throwable {
                get_login.postValue(responseLoginJson);
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Throwable {
                login_failed.postValue(throwable.getMessage());
                Log.w("www", "RequestLogin: " + throwable.getMessage());
            }
        });
    }

    /**
     * Errors are dropped without a log, so a failed request leaves get_main_server without a new
     * value.
     */
    void requestMainServer() {
        apiHelper.create().create(VPNService.class).getMainServer().observeOn(Schedulers.newThread()).subscribeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<ResponseMainServerJson>() {
            @Override
            public void accept(ResponseMainServerJson json) throws Throwable {
                get_main_server.postValue(json);
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Throwable {
                // errors are ignored
            }
        });
    }
}
