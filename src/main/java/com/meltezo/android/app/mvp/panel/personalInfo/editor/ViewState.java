/*
 * Immutable state values the editor screen renders, each made by one of seven factories as an
 * anonymous subclass. Apart from success(), each factory sets exactly one flag true, and success()
 * sets all flags false. In these seven, isSaving and isProvinceLoading are always false. getData
 * is non-null only for success and partialUpdate, getError only for error, and getPersonalInfo
 * only for personalInfoSaved. PersonalInfoViewModel routes states by isInitialLoading and
 * isPartialUpdate, so every other kind reaches the content stream.
 */
package com.meltezo.android.app.mvp.panel.personalInfo.editor;

import com.meltezo.android.app.exceptions.BaseException;
import com.meltezo.android.app.mvp.ModelLayer.entity.PersonalInfo;

public abstract class ViewState {

    /**
     * Full load result; no flag is set, so the screen tells it apart only by having data and no
     * error.
     */
    public static ViewState success(EditorData data) {
        return new ViewState() {
            @Override
            public EditorData getData() {
                // The data may be one EditorData later changed in place by setCities, so a held
                // success state can show filtered cities.
                return data;
            }

            @Override
            public BaseException getError() {
                return null;
            }

            @Override
            public boolean isError() {
                return false;
            }

            @Override
            public boolean isLoading() {
                return false;
            }

            @Override
            boolean isPersonalInfoSaved() {
                return false;
            }

            @Override
            PersonalInfo getPersonalInfo() {
                return null;
            }

            @Override
            boolean isInitialLoading() {
                return false;
            }

            @Override
            boolean isPartialUpdate() {
                return false;
            }

            @Override
            boolean isSaveDone() {
                return false;
            }

            @Override
            boolean isSaving() {
                return false;
            }

            @Override
            boolean isProvinceLoading() {
                return false;
            }
        };
    }

    /**
     * Same data as success but marked partial, sending it to the loading-or-failure stream;
     * loadCities uses it for the narrowed city list.
     */
    public static ViewState partialUpdate(EditorData data) {
        return new ViewState() {
            @Override
            EditorData getData() {
                return data;
            }

            @Override
            BaseException getError() {
                return null;
            }

            @Override
            boolean isError() {
                return false;
            }

            @Override
            boolean isLoading() {
                return false;
            }

            @Override
            boolean isPersonalInfoSaved() {
                return false;
            }

            @Override
            PersonalInfo getPersonalInfo() {
                return null;
            }

            @Override
            boolean isInitialLoading() {
                return false;
            }

            @Override
            boolean isPartialUpdate() {
                return true;
            }

            @Override
            boolean isSaveDone() {
                return false;
            }

            @Override
            boolean isSaving() {
                return false;
            }

            @Override
            boolean isProvinceLoading() {
                return false;
            }
        };
    }

    /**
     * Emitted first by loadPersonalInfo. Its isInitialLoading is false, so this state goes to the
     * content stream, not the loading stream.
     */
    public static ViewState loading() {
        return new ViewState() {
            @Override
            public EditorData getData() {
                return null;
            }

            @Override
            public BaseException getError() {
                return null;
            }

            @Override
            public boolean isError() {
                return false;
            }

            @Override
            public boolean isLoading() {
                return true;
            }

            @Override
            boolean isPersonalInfoSaved() {
                return false;
            }

            @Override
            PersonalInfo getPersonalInfo() {
                return null;
            }

            @Override
            boolean isInitialLoading() {
                return false;
            }

            @Override
            boolean isPartialUpdate() {
                return false;
            }

            @Override
            boolean isSaveDone() {
                return false;
            }

            @Override
            boolean isSaving() {
                return false;
            }

            @Override
            boolean isProvinceLoading() {
                return false;
            }
        };
    }

    /**
     * The only state with isInitialLoading true; nothing in PersonalInfoViewModel creates it.
     */
    public static ViewState initialLoading() {
        return new ViewState() {
            @Override
            EditorData getData() {
                return null;
            }

            @Override
            BaseException getError() {
                return null;
            }

            @Override
            boolean isError() {
                return false;
            }

            @Override
            boolean isLoading() {
                return false;
            }

            @Override
            boolean isPersonalInfoSaved() {
                return false;
            }

            @Override
            PersonalInfo getPersonalInfo() {
                return null;
            }

            @Override
            boolean isInitialLoading() {
                return true;
            }

            @Override
            boolean isPartialUpdate() {
                return false;
            }

            @Override
            boolean isSaveDone() {
                return false;
            }

            @Override
            boolean isSaving() {
                return false;
            }

            @Override
            boolean isProvinceLoading() {
                return false;
            }
        };
    }

    /**
     * Emitted when a save starts, before the service answers.
     */
    public static ViewState saveDone() {
        return new ViewState() {
            @Override
            EditorData getData() {
                return null;
            }

            @Override
            BaseException getError() {
                return null;
            }

            @Override
            boolean isError() {
                return false;
            }

            @Override
            boolean isLoading() {
                return false;
            }

            @Override
            boolean isPersonalInfoSaved() {
                return false;
            }

            @Override
            PersonalInfo getPersonalInfo() {
                return null;
            }

            @Override
            boolean isInitialLoading() {
                return false;
            }

            @Override
            boolean isPartialUpdate() {
                return false;
            }

            @Override
            boolean isSaveDone() {
                return true;
            }

            @Override
            boolean isSaving() {
                return false;
            }

            @Override
            boolean isProvinceLoading() {
                return false;
            }
        };
    }

    /**
     * Carries a validation or service error; with no data it is never stored as the ViewModel's
     * current state.
     */
    public static ViewState error(BaseException error) {
        return new ViewState() {
            @Override
            public EditorData getData() {
                return null;
            }

            @Override
            public BaseException getError() {
                return error;
            }

            @Override
            public boolean isError() {
                return true;
            }

            @Override
            public boolean isLoading() {
                return false;
            }

            @Override
            boolean isPersonalInfoSaved() {
                return false;
            }

            @Override
            PersonalInfo getPersonalInfo() {
                return null;
            }

            @Override
            boolean isInitialLoading() {
                return false;
            }

            @Override
            boolean isPartialUpdate() {
                return false;
            }

            @Override
            boolean isSaveDone() {
                return false;
            }

            @Override
            boolean isSaving() {
                return false;
            }

            @Override
            boolean isProvinceLoading() {
                return false;
            }
        };
    }

    /**
     * Save succeeded; the PersonalInfo here is the one returned by the service, not the one held
     * in EditorData.
     */
    public static ViewState personalInfoSaved(PersonalInfo personalInfo) {
        return new ViewState() {
            @Override
            EditorData getData() {
                return null;
            }

            @Override
            BaseException getError() {
                return null;
            }

            @Override
            boolean isError() {
                return false;
            }

            @Override
            boolean isLoading() {
                return false;
            }

            @Override
            boolean isPersonalInfoSaved() {
                return true;
            }

            @Override
            PersonalInfo getPersonalInfo() {
                return personalInfo;
            }

            @Override
            boolean isInitialLoading() {
                return false;
            }

            @Override
            boolean isPartialUpdate() {
                return false;
            }

            @Override
            boolean isSaveDone() {
                return false;
            }

            @Override
            boolean isSaving() {
                return false;
            }

            @Override
            boolean isProvinceLoading() {
                return false;
            }
        };
    }

    /**
     * Null for every kind except success and partialUpdate, so callers check for null before
     * reading lists.
     */
    abstract EditorData getData();

    /**
     * Non-null only when isError is true.
     */
    abstract BaseException getError();

    abstract boolean isError();

    abstract boolean isLoading();

    abstract boolean isPersonalInfoSaved();

    /**
     * Set only by personalInfoSaved; the loaded personal info is read through getData instead.
     */
    abstract PersonalInfo getPersonalInfo();

    abstract boolean isInitialLoading();

    abstract boolean isPartialUpdate();

    abstract boolean isSaveDone();

    /**
     * False in all seven factories.
     */
    abstract boolean isSaving();

    /**
     * False in all seven factories.
     */
    abstract boolean isProvinceLoading();


}
