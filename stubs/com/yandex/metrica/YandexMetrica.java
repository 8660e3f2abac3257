// Stand-in for Yandex AppMetrica (com.yandex.metrica.YandexMetrica): no analytics server here. Activation and activity
// tracking are accepted; nothing is recorded or sent.
package com.yandex.metrica;

import android.app.Application;
import android.content.Context;

public final class YandexMetrica {

    private YandexMetrica() {
    }

    public static void activate(Context context, YandexMetricaConfig config) {
    }

    public static void enableActivityAutoTracking(Application application) {
    }
}
