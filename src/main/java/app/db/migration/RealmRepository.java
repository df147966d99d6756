/*
 * Keeps the app's local data in the default Realm database and serves fixed lookup lists from
 * static in-memory caches. Every database method opens its own Realm in try-with-resources and
 * closes it before returning. Reads hand back copies made with copyFromRealm, so callers can use
 * them after the Realm is closed and edits to them are not written back. Failures are logged
 * through Timber and replaced with an empty list, null, false, a default value or an error
 * Resource2, so callers rarely see exceptions. Fields and job position groups carry a save time in
 * AppPreferences, and readers treat rows older than two days as absent, so each save method must
 * keep setting that time.
 */
package app.db.migration;

import android.content.Context;

import com.meltezo.android.app.R;
import com.meltezo.android.app.application.MyApplication;
import com.meltezo.android.app.exceptions.NotFoundLocaleProfileException;
import com.meltezo.android.app.exceptions.RetryException;
import com.meltezo.android.app.exceptions.UnknownException;
import com.meltezo.android.app.mvp.ModelLayer.entity.AdComplaintType;
import com.meltezo.android.app.mvp.ModelLayer.entity.AdvertisementGroup;
import com.meltezo.android.app.mvp.ModelLayer.entity.Advertisement;
import com.meltezo.android.app.mvp.ModelLayer.entity.City;
import com.meltezo.android.app.mvp.ModelLayer.entity.ContractType;
import com.meltezo.android.app.mvp.ModelLayer.entity.EducationLevel;
import com.meltezo.android.app.mvp.ModelLayer.entity.Email;
import com.meltezo.android.app.mvp.ModelLayer.entity.EmploymentRegion;
import com.meltezo.android.app.mvp.ModelLayer.entity.EmploymentStatus;
import com.meltezo.android.app.mvp.ModelLayer.entity.Favorite;
import com.meltezo.android.app.mvp.ModelLayer.entity.Field;
import com.meltezo.android.app.mvp.ModelLayer.entity.JobPosition;
import com.meltezo.android.app.mvp.ModelLayer.entity.JobPositionGroup;
import com.meltezo.android.app.mvp.ModelLayer.entity.Language;
import com.meltezo.android.app.mvp.ModelLayer.entity.MilitaryService;
import com.meltezo.android.app.mvp.ModelLayer.entity.NotificationModel;
import com.meltezo.android.app.mvp.ModelLayer.entity.PersonalInfo;
import com.meltezo.android.app.mvp.ModelLayer.entity.Province;
import com.meltezo.android.app.mvp.ModelLayer.entity.Region;
import com.meltezo.android.app.mvp.ModelLayer.entity.Setting;
import com.meltezo.android.app.mvp.ModelLayer.entity.UniversityType;
import com.meltezo.android.app.mvp.ModelLayer.entity.UserProfile2;
import com.meltezo.android.app.mvp.ModelLayer.entity.factory.UserProfileFactory;
import com.meltezo.android.app.util.AppPreferences;

import app.data.Resource2;

import io.reactivex.Maybe;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import io.realm.Realm;
import io.realm.RealmList;
import io.realm.RealmQuery;
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import timber.log.Timber;

/**
 * All members are static. The collection fields are filled on first use and then shared by every
 * caller in the process.
 */
public class RealmRepository {
    /**
     * Filled by getEmploymentStatuses. Because it is a HashMap, the lists built from it follow
     * hash order, not the order of the put calls.
     */
    private static HashMap<String, String> employmentStatusLabels = new HashMap<>();

    /**
     * Filled once by getEducationLevels with strings resolved from the Context of the first call.
     * Later calls reuse those strings.
     */
    private static List<EducationLevel> educationLevels = new LinkedList<>();

    /**
     * Filled by getUniversityTypes. That method returns this list itself, so any change a caller
     * makes to it stays for later calls.
     */
    private static List<UniversityType> universityTypes = new LinkedList<>();
    /**
     * Filled by getRegionScopes. It is read through getRegionScopeText and getEmploymentRegions.
     */
    private static HashMap<String, String> regionScopeLabels = new HashMap<>();
    /**
     * Filled by getContractTypes. That method returns this list itself, not a copy.
     */
    private static List<ContractType> contractTypes = new LinkedList<>();

    /**
     * Replaces the whole Province table with the given collection. Delete and insert run in one
     * transaction.
     */
    public static void saveProvinces(final Collection<Province> provinces) {
        try (Realm realm = Realm.getDefaultInstance()) {
            // The live query runs on the same Realm before the transaction starts, and its results
            // are deleted inside it.
            RealmResults<Province> results = realm.where(Province.class).findAll();
            realm.executeTransaction(realm1 -> {
                // An exception inside this lambda goes to Timber.e and is not rethrown, so the outer
                // catch only sees failures outside the lambda.
                try {
                    results.deleteAllFromRealm();

                    // Because the old rows are deleted first, the table then holds only the given
                    // provinces, not a merge with earlier ones.
                    realm1.insertOrUpdate(provinces);
                } catch (Exception ex) {
                    Timber.e(ex);
                }
            });
        } catch (Exception ex) {
            Timber.e(ex);
        }
    }

    /**
     * Adds the four scope labels only while the map is empty, so later calls return the same
     * filled map.
     */
    private static HashMap<String, String> getRegionScopes() {
        if (regionScopeLabels.size() == 0) {
            regionScopeLabels.put("province", "فقط استان خودم");
            regionScopeLabels.put("region", "\u0627\u0633\u062a\u0627\u0646 \u062e\u0648\u062f\u0645 \u0648 \u0627\u0633\u062a\u0627\u0646\u0647\u0627\u06cc \u0647\u0645\u062c\u0648\u0627\u0631");
            regionScopeLabels.put("country", "کل کشور");
            regionScopeLabels.put("foreign", "خارج از کشور");
        }

        return regionScopeLabels;
    }

    /**
     * Pairs the two resource arrays by index. The code array sets the loop length, so the label
     * array must be at least as long or indexing throws. A new list is built on each call.
     */
    public static List<MilitaryService> getMilitaryServices(Context context) {
        String[] militaryServiceCodes = context.getResources().getStringArray(R.array.array_military_service_cod);
        String[] militaryServiceLabels = context.getResources().getStringArray(R.array.array_military_service_des);
        List<MilitaryService> militaryServices = new LinkedList<>();
        for (int i = 0; i < militaryServiceCodes.length; i++) {
            militaryServices.add(new MilitaryService(militaryServiceCodes[i], militaryServiceLabels[i]));
        }

        return militaryServices;
    }

    /**
     * Holds eight status codes with their display labels. They are added only on the first call.
     */
    private static HashMap<String, String> getEmploymentStatuses() {
        if (employmentStatusLabels.size() == 0) {
            employmentStatusLabels.put("unemployed", "در حال حاضر مشغول به کار نیستم و به دنبال کار میگردم");
            employmentStatusLabels.put("employed", "مشغول به کار هستم و به دنبال شرایط بهتر کاری میگردم");
            employmentStatusLabels.put("studying", "در حال تحصیل هستم و به دنبال کار میگردم");
            employmentStatusLabels.put("part_time", "به دنبال کار پاره وقت یا نیمه وقت هستم");
            employmentStatusLabels.put("project", "به دنبال کار پروژه‌ای هستم");
            employmentStatusLabels.put("foreign", "به دنبال کار خارج از کشور هستم");
            employmentStatusLabels.put("retired", "بازنشسته هستم");
            employmentStatusLabels.put("nothing", "به دنبال کار نیستم");
        }

        return employmentStatusLabels;
    }

    /**
     * Scans a fresh copy of the whole Province table on every call. It returns null when no code
     * matches. A stored province with a null code would throw in equals, but a null prvCod only
     * fails the match.
     */
    public static Province findProvince(String prvCod) {
        List<Province> provinces = getProvinces();
        if (provinces == null) return null;

        for (Province province : provinces) if (province.getCod().equals(prvCod)) return province;
        return null;
    }

    /**
     * Collects the post id of each stored favorite's advertisement. Any failure, including a
     * favorite with no advertisement, drops the partial list and returns an empty one.
     */
    public static List<Integer> getFavoriteIds() {
        try (Realm realm = Realm.getDefaultInstance()) {
            RealmResults<Favorite> results = realm.where(Favorite.class).findAll();
            List<Integer> ids = new ArrayList<>();
            if (results != null && results.size() > 0) {
                for (Favorite favorite : results) ids.add(favorite.getAdvertisement().getPostId());
            }

            return ids;
        } catch (Exception e) {
            Timber.e(e);
        }

        return new ArrayList<>(0);
    }

    /**
     * Returns an empty list when the stored fields are stale, without opening Realm.
     */
    public static List<Field> getFields() {
        List<Field> results = new ArrayList<>();

        // stored fields older than two days are treated as missing
        if (new GregorianCalendar().getTimeInMillis() - AppPreferences.getFieldInsertionTime() > TimeUnit.DAYS.toMillis(2)) {
            return results;
        }

        try (Realm realm = Realm.getDefaultInstance()) {
            // If the query throws, this assignment never happens and results stays the empty
            // ArrayList made above.
            results = realm.copyFromRealm(realm.where(Field.class).findAll());
        } catch (Exception ex) {
            Timber.e(ex);
        }

        if (results == null) {
            results = new ArrayList<>(0);
        }

        return results;
    }

    /**
     * Reads JobPositionGroup rows under the same two-day rule as getFields, but using the
     * job-position save time. It does not read NotificationModel rows.
     */
    public static List<JobPositionGroup> getNotifications() {
        List<JobPositionGroup> results = new ArrayList<>(0);

        // stored groups older than two days are treated as missing
        try {
            // Reading the preference is guarded separately, so a failure there returns empty
            // before any Realm is opened.
            if (new GregorianCalendar().getTimeInMillis() - AppPreferences.getJobPositionInsertionTime() > TimeUnit.DAYS.toMillis(2)) {
                return results;
            }
        } catch (Exception e) {
            Timber.e(e);
            return new ArrayList<>(0);
        }

        try (Realm realm = Realm.getDefaultInstance()) {
            RealmResults<JobPositionGroup> realmResults = realm.where(JobPositionGroup.class).findAll();
            if (realmResults != null) {
                results = realm.copyFromRealm(realmResults);
            }
        } catch (Exception ex) {
            Timber.e(ex);
        }

        return results;
    }

    /**
     * Returns null when there is no PersonalInfo row or the read fails.
     */
    public static PersonalInfo getPersonalInfo() {
        PersonalInfo personalInfo = null;
        try (Realm realm = Realm.getDefaultInstance()) {
            PersonalInfo po = realm.where(PersonalInfo.class).findFirst();
            if (po != null) {
                // Name and email from the first UserProfile2 row are laid over this detached copy.
                // The stored PersonalInfo row is not changed.
                personalInfo = realm.copyFromRealm(po);

                UserProfile2 user = realm.where(UserProfile2.class).findFirst();
                if (user != null) {
                    personalInfo.setEmail(new Email(user.getEmail()));
                    personalInfo.setName(user.getName());
                }
            }
        } catch (Exception e) {
            // failures are ignored silently here
        }

        return personalInfo;
    }

    /**
     * Never returns null: a missing row or a failed read yields the factory's default profile
     * instead.
     */
    public static UserProfile2 getResume() {
        UserProfile2 test = null;
        try (Realm realm = Realm.getDefaultInstance()) {
            UserProfile2 result = realm.where(UserProfile2.class).findFirst();
            if (result != null) {
                test = realm.copyFromRealm(result);
            }
        } catch (Exception e) {
            Timber.e(e);
        }

        if (test == null) {
            test = UserProfileFactory.createDefaultUserProfile();
        }

        return test;
    }

    /**
     * defer makes each subscription query the database again. The Maybe always emits one Resource2
     * and never signals onError itself.
     */
    public static Maybe<Resource2<UserProfile2>> getResumeAsync() {
        // The map runs after observeOn, so the Realm query runs on the Android main thread, not on
        // the io scheduler. The map ignores its input value.
        return Maybe.defer(() -> Maybe.just(Resource2.of(null)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).map(resource -> {
            UserProfile2 test = null;
            boolean ex = false;

            try (Realm realm = Realm.getDefaultInstance()) {
                UserProfile2 result = realm.where(UserProfile2.class).findFirst();
                if (result != null) {
                    test = realm.copyFromRealm(result);
                }
            } catch (Exception e) {
                Timber.e(e);
                ex = true;
            }

            // A failed read and a missing profile both give the same
            // NotFoundLocaleProfileException error. Unlike getResume, no default profile is made.
            if (ex) {
                return Resource2.error(new NotFoundLocaleProfileException());
            }

            if (test == null) {
                return Resource2.error(new NotFoundLocaleProfileException());
            }

            return Resource2.of(test);
        }));
    }

    /**
     * Returns detached copies of all provinces, or an empty list if the read fails.
     */
    public static List<Province> getProvinces() {
        List<Province> provinces = new LinkedList<>();
        try (Realm realm = Realm.getDefaultInstance()) {
            RealmResults<Province> dbProvinces = realm.where(Province.class).findAll();
            provinces = realm.copyFromRealm(dbProvinces);
        } catch (Exception ex) {
            Timber.e(ex);
            provinces = new LinkedList<>();
        }

        return provinces;
    }

    /**
     * Calls seedRegions first, so every read rewrites the Region table with the fixed set before
     * querying it. The returned list is the Region rows, despite the local variable's name.
     */
    public static List<Region> getRegions() {
        seedRegions();
        List<Region> provinces = new LinkedList<>();
        try (Realm realm = Realm.getDefaultInstance()) {
            RealmResults<Region> dbRegions = realm.where(Region.class).findAll();
            if (dbRegions != null) {
                provinces = realm.copyFromRealm(dbRegions);
            }
        } catch (Exception ex) {
            Timber.e(ex);
        }

        return provinces;
    }

    /**
     * Returns a detached copy of the first Setting row, or null when there is none or the read
     * fails.
     */
    public static Setting getSetting() {
        try (Realm realm = Realm.getDefaultInstance()) {
            Setting setting = realm.where(Setting.class).findFirst();
            if (setting != null) {
                return realm.copyFromRealm(setting);
            }
        } catch (Exception ex) {
            Timber.e(ex);
        }

        return null;
    }

    /**
     * Adds nine university type names on the first call. Later calls return the same list.
     */
    public static List<UniversityType> getUniversityTypes() {
        if (universityTypes.size() == 0) {
            universityTypes.add(new UniversityType("آزاد"));
            universityTypes.add(new UniversityType("سراسری"));
            universityTypes.add(new UniversityType("پیام نور"));
            universityTypes.add(new UniversityType("علمی کاربردی"));
            universityTypes.add(new UniversityType("غیر انتفاعی"));
            universityTypes.add(new UniversityType("مجازی"));
            universityTypes.add(new UniversityType("سما"));
            universityTypes.add(new UniversityType("پژوهشگاه"));
            universityTypes.add(new UniversityType("دانشگاه خارجی"));
        }

        return universityTypes;
    }

    /**
     * Deletes every Region row and writes the fixed set inside one transaction. getRegions calls
     * it on each read.
     */
    public static void seedRegions() {
        try (Realm realm = Realm.getDefaultInstance()) {
            // The two try blocks are separate on purpose: an exception while handling the existing
            // rows is passed to Timber.e and the inserts below still run.
            realm.executeTransaction((rm) -> {
                RealmResults<Region> results = realm.where(Region.class).findAll();
                try {
                    results.deleteAllFromRealm();
                } catch (Exception e) {
                    Timber.e(e);
                }

                // copyToRealmOrUpdate updates a row whose key already exists, so the fixed set can
                // be written again without duplicates.
                try {
                    rm.copyToRealmOrUpdate(new Region(2, "آذربایجان شرقی", 2));
                    rm.copyToRealmOrUpdate(new Region(3, "آذربایجان غربی", 3));
                    rm.copyToRealmOrUpdate(new Region(5, "اردبیل", 5));
                    rm.copyToRealmOrUpdate(new Region(6, "اصفهان", 6));
                    rm.copyToRealmOrUpdate(new Region(4, "البرز", 4));
                    rm.copyToRealmOrUpdate(new Region(7, "ایلام", 7));
                    rm.copyToRealmOrUpdate(new Region(8, "بوشهر", 8));
                    rm.copyToRealmOrUpdate(new Region(9, "تهران", 9));
                    rm.copyToRealmOrUpdate(new Region(10, "چهارمحال و بختیاری", 10));
                    rm.copyToRealmOrUpdate(new Region(11, "خراسان جنوبی", 11));
                    rm.copyToRealmOrUpdate(new Region(12, "خراسان رضوی", 12));
                    rm.copyToRealmOrUpdate(new Region(13, "خراسان شمالی", 13));
                    rm.copyToRealmOrUpdate(new Region(14, "خوزستان", 14));
                    rm.copyToRealmOrUpdate(new Region(15, "زنجان", 15));
                    rm.copyToRealmOrUpdate(new Region(16, "سمنان", 16));
                    rm.copyToRealmOrUpdate(new Region(17, "سیستان و بلوچستان", 17));
                    rm.copyToRealmOrUpdate(new Region(18, "فارس", 18));
                    rm.copyToRealmOrUpdate(new Region(19, "قزوین", 19));
                    rm.copyToRealmOrUpdate(new Region(20, "قم", 20));
                    rm.copyToRealmOrUpdate(new Region(27, "لرستان", 27));
                    rm.copyToRealmOrUpdate(new Region(28, "مازندران", 28));
                    rm.copyToRealmOrUpdate(new Region(29, "مرکزی", 29));
                    rm.copyToRealmOrUpdate(new Region(30, "هرمزگان", 30));
                    rm.copyToRealmOrUpdate(new Region(31, "همدان", 31));
                    rm.copyToRealmOrUpdate(new Region(21, "کردستان", 21));
                    rm.copyToRealmOrUpdate(new Region(22, "کرمان", 22));
                    rm.copyToRealmOrUpdate(new Region(23, "کرمانشاه", 23));
                    rm.copyToRealmOrUpdate(new Region(24, "کهگیلویه و بویراحمد", 24));
                    rm.copyToRealmOrUpdate(new Region(25, "گلستان", 25));
                    rm.copyToRealmOrUpdate(new Region(26, "گیلان", 26));
                    rm.copyToRealmOrUpdate(new Region(32, "یزد", 32));
                    rm.copyToRealmOrUpdate(new Region(656, "کیش", 30, 656));
                } catch (Exception e) {
                    Timber.e(e);
                }
            });
        } catch (Exception ex) {
            Timber.e(ex);
        }
    }

    /**
     * Builds a new EmploymentStatus list on each call. Its order is the HashMap's iteration order.
     */
    public static List<EmploymentStatus> getEmploymentStatusList() {
        HashMap<String, String> statuses = getEmploymentStatuses();
        List<EmploymentStatus> employmentStatuses = new LinkedList<>();
        for (Map.Entry<String, String> item : statuses.entrySet()) {
            EmploymentStatus empStatus = new EmploymentStatus(item.getKey(), item.getValue());
            employmentStatuses.add(empStatus);
        }

        return employmentStatuses;
    }

    /**
     * Returns an empty string for an unknown code. A null code also gives an empty string, because
     * HashMap.containsKey accepts null.
     */
    public static String getEmploymentStatusText(String code) {
        if (getEmploymentStatuses().containsKey(code)) {
            return getEmploymentStatuses().get(code);
        }

        return "";
    }

    /**
     * Works the same way as getEmploymentStatusText, over the four region scope labels.
     */
    public static String getRegionScopeText(String code) {
        if (getRegionScopes().containsKey(code)) {
            return getRegionScopes().get(code);
        }

        return "";
    }

    /**
     * Merges the given fields into the table without deleting old rows.
     */
    public static void saveFields(List<Field> fields) {
        try (Realm realm = Realm.getDefaultInstance()) {
            realm.executeTransaction(realm1 -> realm1.insertOrUpdate(fields));
            // The time is set only after the transaction has committed. A failed save leaves the
            // old time, so getFields keeps its earlier freshness verdict.
            AppPreferences.setFieldInsertionTime(new GregorianCalendar().getTimeInMillis());
        } catch (Exception ex) {
            Timber.e(ex);
        }
    }

    /**
     * Turns each scope entry into an EmploymentRegion. The order is hash order.
     */
    public static List<EmploymentRegion> getEmploymentRegions() {
        HashMap<String, String> employmentRegionFromDatabase = getRegionScopes();
        List<EmploymentRegion> regions = new LinkedList<>();
        for (Map.Entry<String, String> region : employmentRegionFromDatabase.entrySet()) {
            EmploymentRegion employmentRegion = new EmploymentRegion(region.getKey(), region.getValue());
            regions.add(employmentRegion);
        }

        return regions;
    }

    /**
     * Makes one Language per string in the resource array.
     */
    public static List<Language> getLanguages(Context context) {
        String[] languages = context.getResources().getStringArray(R.array.array_languages);
        List<Language> l = new LinkedList<>();
        for (String lang : languages) {
            l.add(new Language(lang));
        }

        return l;
    }

    /**
     * Depends on getFields, so stale or missing fields give the R.string.non text. cod must not be
     * null, because String.contentEquals throws on null.
     */
    public static String getFieldName(String cod) {
        List<Field> fields = getFields();
        for (Field field : fields) {
            if (field.getCod().contentEquals(cod)) {
                return field.getName();
            }
        }

        return MyApplication.getInstance().getString(R.string.non);
    }

    /**
     * Returns defaultValue when there is no PersonalInfo row. Otherwise it returns the row's id as
     * a string.
     */
    public static String getPersonalId(String defaultValue) {
        PersonalInfo personalInfo = getPersonalInfo();
        if (personalInfo == null) {
            return defaultValue;
        }

        return String.valueOf(personalInfo.getId());
    }

    /**
     * getResume returns a detached copy or a factory default. An empty profile is returned as it
     * is, and nothing is written.
     */
    public static UserProfile2 updateResumeJobPositions(List<JobPosition> jobPositions) {
        UserProfile2 userProfile2 = getResume();
        if (userProfile2 == null || userProfile2.isEmpty()) {
            return userProfile2;
        }

        try (Realm realm = Realm.getDefaultInstance()) {
            realm.executeTransaction(realm1 -> {
                // An unmanaged RealmList holds the given positions. copyToRealmOrUpdate then
                // writes the profile and its positions together.
                RealmList<JobPosition> postsToSend = new RealmList<>();
                postsToSend.addAll(jobPositions);

                userProfile2.setJobPositions(postsToSend);
                realm1.copyToRealmOrUpdate(userProfile2);
            });
        } catch (Exception ex) {
            Timber.e(ex);
        }

        // The returned copy carries the new positions even when the write failed and was only
        // logged.
        return userProfile2;
    }

    /**
     * The email comes from getPersonalInfo. It is the UserProfile2 email when a profile row
     * exists. Otherwise it is whatever PersonalInfo stored, and defaultValue when neither gives
     * one.
     */
    public static String getPersonalEmail(String defaultValue) {
        PersonalInfo personalInfo = getPersonalInfo();
        if (personalInfo != null) {
            try {
                if (personalInfo.getEmail() != null) {
                    return personalInfo.getEmail().getEmail();
                }
            } catch (Exception e) {
                Timber.e(e);
            }
        }

        return defaultValue;
    }

    /**
     * Adds levels with codes 1 to 7 in ascending order, from below diploma up to post-doctorate.
     */
    public static List<EducationLevel> getEducationLevels(Context context) {
        if (educationLevels.size() == 0) {
            educationLevels.add(new EducationLevel(1, context.getString(R.string.below_diploma)));
            educationLevels.add(new EducationLevel(2, context.getString(R.string.diploma)));
            educationLevels.add(new EducationLevel(3, context.getString(R.string.associate)));
            educationLevels.add(new EducationLevel(4, context.getString(R.string.bachelor)));
            educationLevels.add(new EducationLevel(5, context.getString(R.string.master)));
            educationLevels.add(new EducationLevel(6, context.getString(R.string.phd)));
            educationLevels.add(new EducationLevel(7, context.getString(R.string.post_doctor)));
        }

        return educationLevels;
    }

    /**
     * Matches the label text exactly against the cached level texts. For example, the text of
     * R.string.bachelor gives 4. Any label with no match gives 0.
     */
    public static int getEducationLevelCode(String label) {
        List<EducationLevel> educationLevels = getEducationLevels(MyApplication.getInstance());
        for (EducationLevel educationLevel : educationLevels) {
            if (educationLevel.getText().equals(label)) {
                return Integer.valueOf(educationLevel.getCod());
            }
        }

        return 0;
    }

    /**
     * Adds five contract types in a fixed order on the first call.
     */
    public static List<ContractType> getContractTypes() {
        if (contractTypes.size() == 0) {
            contractTypes.add(new ContractType("full", "تمام وقت"));
            contractTypes.add(new ContractType("part", "پاره وقت"));
            contractTypes.add(new ContractType("remote", "دورکاری"));
            contractTypes.add(new ContractType("internship", "کارآموزی"));
            contractTypes.add(new ContractType("remote", "پروژه‌ای"));
        }

        return contractTypes;
    }

    /**
     * messageType must not be null, because a switch on a null String throws. The inbox type is
     * checked against the position of AdvertisementGroup rows, where saveFavorites keeps the
     * message id; every other type is checked against NotificationModel rows. A failed query
     * falls through to false.
     */
    public static boolean isMessageStored(long pushId, String messageType) {
        // This value is returned only when the matching query throws. Otherwise the branch returns
        // directly.
        boolean result = false;
        switch (messageType) {
            case "com.meltezo.android.app.INBOX":
                try (Realm realm = Realm.getDefaultInstance()) {
                    RealmQuery<AdvertisementGroup> query = realm.where(AdvertisementGroup.class);
                    query.equalTo("position", pushId);

                    return query.findAll().size() > 0;
                } catch (Exception ex) {
                    Timber.e(ex);
                }
                break;
            default:
                try (Realm realm = Realm.getDefaultInstance()) {
                    RealmQuery<NotificationModel> query = realm.where(NotificationModel.class);
                    query.equalTo("messageId", pushId);

                    return query.findAll().size() > 0;
                } catch (Exception ex) {
                    Timber.e(ex);
                }
                break;
        }


        return result;
    }

    /**
     * Merges the groups and then records the job-position save time that getNotifications checks.
     * The time is skipped if the transaction throws.
     */
    public static void saveNotifications(List<JobPositionGroup> groups) {
        try (Realm realm = Realm.getDefaultInstance()) {
            realm.executeTransaction(realm1 -> realm1.insertOrUpdate(groups));
            AppPreferences.setJobPositionInsertionTime(new GregorianCalendar().getTimeInMillis());
        } catch (Exception ex) {
            Timber.e(ex);
        }
    }

    /**
     * The AtomicReference is created once per call to this method and shared by every subscription
     * of the returned Observable. Each run overwrites it.
     */
    public static Observable<Resource2<Boolean>> isFavoriteAsync(int postId) {
        AtomicReference<Resource2<Boolean>> res = new AtomicReference<>();
        // The switchMap runs after observeOn, so the count query runs on the main thread. The
        // outer subscribeOn only moves the subscription.
        return Observable.defer(() -> Observable.just(0).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).switchMap(integer -> {
            try (Realm realm = Realm.getDefaultInstance()) {
                try {
                    RealmQuery<Favorite> query = realm.where(Favorite.class);
                    // Filters on the linked advertisement's postId, so any Favorite pointing at
                    // that post counts.
                    query.equalTo("advertisement.postId", postId);
                    long count = query.count();

                    res.set(Resource2.of(count > 0));
                } catch (Exception ex) {
                    Timber.e(ex);
                    // Errors become a Resource2 wrapping a RetryException, so the stream emits a
                    // value instead of calling onError.
                    res.set(Resource2.error(new UnknownException(RetryException.create())));
                }
            } catch (Exception ex) {
                Timber.e(ex);
                res.set(Resource2.error(new UnknownException(RetryException.create())));
            }

            if (res.get() == null) {
                res.set(Resource2.error(new UnknownException(RetryException.create())));
            }

            return Observable.just(res.get());
        })).subscribeOn(Schedulers.io());
    }

    /**
     * Merges the cities with insertOrUpdate. Unlike saveProvinces, it does not delete rows missing
     * from the new collection.
     */
    public static void saveCities(Collection<City> cities) {
        try (Realm realm = Realm.getDefaultInstance()) {
            realm.executeTransaction(realms -> realms.insertOrUpdate(cities));
        } catch (Exception ex) {
            Timber.e(ex);
        }
    }

    /**
     * Returns detached copies of all cities. If the read fails, it returns the empty list made
     * above.
     */
    public static List<City> getCities() {
        List<City> cities = new ArrayList<>();
        try (Realm realm = Realm.getDefaultInstance()) {
            RealmResults<City> realmCities = realm.where(City.class).findAll();
            cities = realm.copyFromRealm(realmCities);
        } catch (Exception ex) {
            Timber.e(ex);
        }

        return cities;
    }

    /**
     * Scans a fresh copy of the whole City table on every call and returns null when no code
     * matches.
     */
    public static City findCity(String ctyCod) {
        List<City> cities = getCities();
        if (cities == null) return null;

        for (City city : cities) if (city.getCod().equals(ctyCod)) return city;
        return null;
    }

    /**
     * Inserts or updates one row. getPersonalInfo reads back only the first PersonalInfo row.
     */
    public static void savePersonalInfo(PersonalInfo personalInfo) {
        try (Realm realm = Realm.getDefaultInstance()) {
            realm.executeTransaction(realm1 -> {
                realm1.insertOrUpdate(personalInfo);
            });
        } catch (Exception ex) {
            Timber.e(ex);
        }
    }

    /**
     * Inserts or updates one row. getSetting reads back only the first Setting row.
     */
    public static void saveSetting(Setting setting) {
        try (Realm realm = Realm.getDefaultInstance()) {
            realm.executeTransaction(realm1 -> {
                realm1.insertOrUpdate(setting);
            });
        } catch (Exception ex) {
            Timber.e(ex);
        }
    }

    /**
     * Each call makes a new AdvertisementGroup whose id is the current time in milliseconds, so
     * repeated calls add groups rather than replacing one.
     */
    public static boolean saveFavorites(long groupPosition, List<Advertisement> advertisementsList) {
        try (Realm realm = Realm.getDefaultInstance()) {
            realm.executeTransaction(realm1 -> {
                AdvertisementGroup advertisementGroup = new AdvertisementGroup();
                advertisementGroup.updateId(Calendar.getInstance().getTimeInMillis());

                RealmList<Advertisement> advertisements = new RealmList<>();
                advertisements.addAll(advertisementsList);

                advertisementGroup.updateAdvertisements(advertisements);
                // The position stored here is what isMessageStored matches a pushId against for
                // the inbox type.
                advertisementGroup.withPosition(groupPosition);

                realm1.copyToRealmOrUpdate(advertisementGroup);
            });

            // Returns true once the transaction has committed. Any exception, including one from
            // the transaction, returns false.
            return true;
        } catch (Exception ex) {
            Timber.e(ex);
            return false;
        }
    }

    /**
     * Pairs integer codes with descriptions by index and turns each code into a string. The
     * description array must be at least as long as the code array.
     */
    public static List<AdComplaintType> getAdComplaintTypes(Context context) {
        int[] complaintTypeCodes = context.getResources().getIntArray(R.array.array_ad_complaint_type_code);
        String[] complaintTypeDescriptions = context.getResources().getStringArray(R.array.array_ad_complaint_type_desc);
        List<AdComplaintType> complaintTypes = new LinkedList<>();
        for (int i = 0; i < complaintTypeCodes.length; i++) {
            complaintTypes.add(new AdComplaintType(String.valueOf(complaintTypeCodes[i]), complaintTypeDescriptions[i]));
        }

        return complaintTypes;
    }

    /**
     * Writes the profile with copyToRealmOrUpdate. The managed copy it returns is not used.
     */
    public static void saveResume(UserProfile2 userProfile2) {
        try (Realm realm = Realm.getDefaultInstance()) {
            realm.executeTransaction(realms -> {
                UserProfile2 userProfile22 = realms.copyToRealmOrUpdate(userProfile2);
            });
        } catch (Exception ex) {
            Timber.e(ex);
        }
    }

    /**
     * A failed query makes isMessageStored return false, so the message is then treated as new.
     */
    public static boolean isNewMessage(long messageId, String messageType) {
        return !isMessageStored(messageId, messageType);
    }

    /**
     * Stores the NotificationModel that the default branch of isMessageStored later finds by
     * messageId.
     */
    public static void saveInboxMessage(NotificationModel notificationModel) {
        try (Realm realm = Realm.getDefaultInstance()) {
            realm.executeTransaction(realm1 -> {
                NotificationModel savedNotification = realm1.copyToRealmOrUpdate(notificationModel);
            });
        } catch (Exception ex) {
            Timber.e(ex);
        }
    }
}
