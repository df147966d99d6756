/*
 * Reads the stored Setting from RealmRepository. When one exists, it is saved back and attached to
 * the model; otherwise the model passes through unchanged. The private constructor leaves INSTANCE
 * as the one shared Rx map function.
 */
package com.meltezo.android.app.mvp.setting;

import app.db.migration.RealmRepository;

import com.meltezo.android.app.mvp.ModelLayer.entity.Setting;

import io.reactivex.functions.Function;

final class SettingApplier implements Function<SettingModel, SettingModel> {

    static final SettingApplier INSTANCE = new SettingApplier();

    private SettingApplier() {
    }

    @Override
    public SettingModel apply(SettingModel resume) {
        Setting setting = RealmRepository.getSetting();
        if (setting != null) {
            RealmRepository.saveSetting(setting);
            resume.setSetting(setting);
        }

        return resume;

    }
}
