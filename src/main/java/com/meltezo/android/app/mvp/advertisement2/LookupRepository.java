/*
 * Supplies lookup lists and search suggestions for job positions, provinces, cities, fields,
 * occupations, skills, schools and portfolio types as RxJava streams of Resource2. The fixed lists
 * are read first from RealmRepository. A list that is empty or too short is downloaded with a
 * blocking Volley request through RequestFuture, parsed from JSON and saved back to Realm. Search
 * methods POST a JSON body holding the stored auth token and the query, then parse a JSON array.
 * The suggest methods turn those results into ViewState items that start with loading and can add
 * a placeholder entry for the typed text. Most failures reach subscribers as Resource2 errors
 * carrying NetworkException or UnknownServerException rather than as stream errors.
 */
package com.meltezo.android.app.mvp.advertisement2;

import org.apache.commons.collections4.CollectionUtils;
import org.apache.commons.collections4.ComparatorUtils;

import timber.log.Timber;
import com.android.volley.Request;
import com.android.volley.toolbox.RequestFuture;
import com.meltezo.android.app.R;
import com.meltezo.android.app.application.MyApplication;
import com.meltezo.android.app.base.CancelToken;
import com.meltezo.android.app.base.EventParams;
import com.meltezo.android.app.exceptions.FieldNotFoundException;
import com.meltezo.android.app.exceptions.NetworkException;
import com.meltezo.android.app.exceptions.RetryException;
import com.meltezo.android.app.exceptions.UnknownServerException;
import com.meltezo.android.app.mvp.ModelLayer.LocationSelection;
import com.meltezo.android.app.mvp.ModelLayer.entity.City;
import com.meltezo.android.app.mvp.ModelLayer.entity.Field;
import com.meltezo.android.app.mvp.ModelLayer.entity.JobPosition;
import com.meltezo.android.app.mvp.ModelLayer.entity.JobPositionGroup;
import com.meltezo.android.app.mvp.ModelLayer.entity.Occupation;
import com.meltezo.android.app.mvp.ModelLayer.entity.PortfolioType;
import com.meltezo.android.app.mvp.ModelLayer.entity.Province;
import com.meltezo.android.app.mvp.ModelLayer.entity.School;
import com.meltezo.android.app.mvp.ModelLayer.entity.Skill;
import com.meltezo.android.app.mvp.viewmodel.ViewModel;
import com.meltezo.android.app.mvp.viewmodel.ViewState;
import com.meltezo.android.app.util.AnalyticsLogger;
import com.meltezo.android.app.util.JsonUtils;
import com.meltezo.android.app.util.LocaleManager;

import app.db.migration.RealmRepository;
import app.data.Resource2;
import com.android.volley.toolbox.StringRequest;
import app.core.lib.common.network.RequestQueueHolder;

import io.reactivex.Maybe;
import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ExecutionException;

import org.apache.commons.lang3.StringUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Every member is static except getPortfolioTypes, so only that method needs an instance of this
 * CancelToken subclass.
 */
public class LookupRepository extends CancelToken{
    public static Maybe<Resource2<List<JobPositionGroup>>> getPositionGroups() {
        // The lookup is cache-first. Because of defer, the Realm read happens at subscription time
        // and not when this method is called. defaultIfEmpty turns an empty completion, which
        // getRemotePositionGroups returns when its thread is interrupted, into a NetworkException
        // error, so subscribers always get exactly one Resource2.
        return Maybe.defer(() -> getCachedPositionGroups()
                .subscribeOn(Schedulers.io())
                .flatMap(cachedResult -> {
                    // The cached result is used only when it is not an error and its data passes
                    // the CollectionUtils.isEmpty check. Otherwise the remote list is
                    // fetched and passed through cacheResult.
                    if (!cachedResult.isError() && !CollectionUtils.isEmpty(cachedResult.getData()))
                        return Maybe.just(cachedResult);
                    else
                        return getRemotePositionGroups().subscribeOn(Schedulers.io())
                                .map(LookupRepository::cacheResult);
                }))
                .defaultIfEmpty(Resource2.error(new NetworkException()))
                .subscribeOn(Schedulers.io());
    }

    private static Maybe<Resource2<List<JobPositionGroup>>> getCachedPositionGroups() {
        // The Realm result is always wrapped as success, so a null or empty list is left to the
        // CollectionUtils.isEmpty check in getPositionGroups, which treats both as a cache miss.
        return Maybe.defer(() -> Maybe.just(Resource2.success(RealmRepository.getNotifications())).subscribeOn(Schedulers.io()));
    }

    private static Maybe<Resource2<List<JobPositionGroup>>> getRemotePositionGroups() {
        // The body blocks on futureStr.get(), so it must run off the main thread;
        // subscribeOn(Schedulers.io()) below provides that thread.
        return Maybe.<Resource2<List<JobPositionGroup>>>defer(() -> {
            try {
                RequestFuture<String> futureStr = RequestFuture.newFuture();
                // The future is passed as both the response listener and the error listener. get()
                // then either returns the body or throws ExecutionException wrapping the Volley
                // error.
                Request<String> requestStr = new StringRequest(Request.Method.GET,
                        "https://service.example/v1/users/position-groups-combo.json", futureStr, futureStr);
                requestStr.setTag("LovBl");
                // Linking the request to the future lets a cancel on the future reach the queued
                // request as well.
                futureStr.setRequest(requestStr);
                RequestQueueHolder.getInstance().add(requestStr);
                String responseStr;
                try {
                    responseStr = futureStr.get();
                    // The whole response body is sent to AnalyticsLogger under "LovBl" and
                    // "getRemoteJobPositionGroups" on every successful fetch.
                    EventParams params = EventParams.create();
                    params.put("responseStr", responseStr);
                    AnalyticsLogger.log("LovBl", "getRemoteJobPositionGroups", params);
                } catch (InterruptedException e) {
                    // Restores the interrupt flag and completes with Maybe.empty() instead of an error
                    // Resource2.
                    Thread.currentThread().interrupt();
                    return Maybe.empty();
                } catch (ExecutionException e) {
                    // A failed request becomes an error item carrying the exception message, not a
                    // stream error, so cacheResult sees it and skips saving.
                    return Maybe.just(Resource2.error(new NetworkException(e.getMessage())));
                }
                JSONObject response;
                try {
                    response = new JSONObject(responseStr);
                } catch (JSONException e) {
                    Timber.e(e);
                    // A body that is not a JSON object is reported as UnknownServerException,
                    // which tells it apart from the NetworkException used when the request itself
                    // fails.
                    return Maybe.just(Resource2.error(new UnknownServerException()));
                }
                List<JobPositionGroup> positionGroups = new ArrayList<>();
                // The response must contain both "position_groups" and "positions". If either
                // array is missing, the result is an UnknownServerException error and nothing is
                // cached.
                JSONArray jsonPositionGroups = JsonUtils.getJsonArray(response, "position_groups");
                if (jsonPositionGroups != null) {
                    for (int i = 0; i < jsonPositionGroups.length(); i++) {
                        // Entries that are not objects, and groups for which fromJson returns
                        // null, are skipped, so the group list can be shorter than the JSON array.
                        JSONObject jsonPositionGroup = JsonUtils.getJsonObjectAt(jsonPositionGroups, i);
                        if (jsonPositionGroup != null) {
                            JobPositionGroup jobPositionGroup = JobPositionGroup.fromJson(jsonPositionGroup);
                            if (jobPositionGroup != null)
                                positionGroups.add(jobPositionGroup);
                        }
                    }
                    List<JobPosition> jobPositions = new ArrayList<>();
                    JSONArray jsonPositons = JsonUtils.getJsonArray(response, "positions");
                    if (jsonPositons != null) {
                        for (int i = 0; i < jsonPositons.length(); i++) {
                            JSONObject jsonPosition = JsonUtils.getJsonObjectAt(jsonPositons, i);
                            if (jsonPosition != null) {
                                // Positions are collected into a flat list first and attached to
                                // their groups afterwards, so the order of the two arrays in the
                                // response does not matter.
                                jobPositions.add(JobPosition.fromJson(jsonPosition));
                            }
                        }
                        // Each group gets a fresh list holding every position whose getGroupId
                        // equals the group's getCod. For example, groups 1 and 2 with positions in
                        // groups 1, 1 and 2 end with two and one positions. A position whose group
                        // id matches no group is dropped. The cost is groups times positions
                        // comparisons.
                        for (JobPositionGroup group : positionGroups) {
                            List<JobPosition> positionList = new ArrayList<>();
                            for (JobPosition position : jobPositions) {
                                if (position.getGroupId() == group.getCod()) {
                                    positionList.add(position);
                                }
                            }
                            group.setJobPositions(positionList);
                        }
                        // Success is returned even when both arrays are empty. cacheResult then
                        // saves the empty list, and the next getPositionGroups call treats that as
                        // a miss and fetches again.
                        return Maybe.just(Resource2.success(positionGroups));
                    } else {
                        Timber.e("positions = null");
                        return Maybe.just(Resource2.error(new UnknownServerException()));
                    }
                } else {
                    Timber.e("position_groups = null");
                    return Maybe.just(Resource2.error(new UnknownServerException()));
                }
            } catch (Exception e) {
                // Any other exception thrown while queuing or parsing, including one raised inside
                // fromJson, collapses into a plain NetworkException with no message.
                return Maybe.just(Resource2.error(new NetworkException()));
            }
        }).subscribeOn(Schedulers.io());
    }

    /**
     * The result is returned unchanged so this can sit inside map. Only a successful, non-null
     * list is written through saveNotifications, which is the store that getCachedPositionGroups
     * reads back.
     */
    static Resource2<List<JobPositionGroup>> cacheResult(Resource2<List<JobPositionGroup>> result) {
        if (!result.isError()) {
            if (result.getData() != null)
                RealmRepository.saveNotifications(result.getData());
        }
        return result;
    }

    public static Observable<Resource2<List<City>>> getCities(){
        // Observable.just evaluates RealmRepository.getCities() when getCities() is called, so
        // this Realm read runs on the caller's thread and not on the io scheduler set at the end.
        return Observable.just(RealmRepository.getCities())
                     .<Resource2<List<City>>>switchMap(cities ->
                     { if(cities.size() < 100)
                            return getRemoteProvincesAndCities().subscribeOn(Schedulers.io())
                                .<Resource2<List<City>>>switchMap(hasProvincesAndCities -> {
                                    // The downloaded flag is cast from getData(). Only a non-error
                                    // result with true reloads the cities; anything else becomes a
                                    // NetworkException error.
                                    if (!hasProvincesAndCities.isError() && (Boolean) hasProvincesAndCities.getData())
                                        return Observable.just(Resource2.success(RealmRepository.getCities()));
                                    else
                                        return Observable.just(Resource2.error(new NetworkException()));
                                });
                         // With 100 or more cached cities, no request is made.
                         return Observable.just(Resource2.success(cities));
                    })
                     .<Resource2<List<City>>>switchMap(city -> {
                         // Only a list of at least 100 cities is passed on as success. Anything
                         // else, including a failed download, becomes a NetworkException error.
                         if (!city.isError() && city.getData() != null && city.getData().size() >= 100)
                             return Observable.just(Resource2.success(city.getData()));
                         // For example, if 40 cities are cached and the download succeeds but
                         // Realm then holds only 80, the reload still ends here as an error
                         // because it falls below 100.
                         return Observable.just(Resource2.error(new NetworkException()));
                     })
                     .subscribeOn(Schedulers.io());
    }

    public static Observable<Resource2<List<Province>>> getProvinces(){
        // As in getCities, the Realm read runs when getProvinces() is called. This chain sets no
        // scheduler of its own, so the download in the first switchMap runs on whatever thread
        // subscribes.
        return Observable.just(RealmRepository.getProvinces())
                .switchMap(cities -> {
                    // Fewer than 30 cached provinces triggers the download. The download result is
                    // ignored, and provinces are read from Realm again either way, so a failed
                    // download shows up only through the size check that follows.
                    if (cities.size() < 30)
                        return getRemoteProvincesAndCities().subscribeOn(Schedulers.io())
                                .switchMap(hasProvincesAndCities -> Observable.just(RealmRepository.getProvinces()));
                    // Thirty or more cached provinces are passed on without a request.
                    return Observable.just(cities);
                })
                .switchMap(cities -> {
                    // Only 30 or more provinces count as success.
                    if (cities.size() >= 30)
                        return Observable.just(Resource2.success(cities));
                    // For example, 12 cached provinces and a failed download leave 12 in Realm,
                    // which yields this NetworkException error.
                    return Observable.just(Resource2.error(new NetworkException()));
                });
    }

    private static Observable<Resource2<Boolean>> getRemoteProvincesAndCities(){
        // The request runs and blocks as soon as this method is called, because nothing defers it.
        // The returned Observable only replays the finished Resource2, so subscribeOn at the call
        // sites does not move the network work.
        try{
            RequestFuture<String> futureStr = RequestFuture.newFuture();
            Request<String> requestStr = new StringRequest(Request.Method.GET, "https://service.example/v1/users/provinces-combo.json", futureStr,
                futureStr);

            futureStr.setRequest(requestStr);
            RequestQueueHolder.getInstance().add(requestStr);

            String responseStr;
            try{
                responseStr = futureStr.get();
            }catch(InterruptedException e){
                // Both interruption and request failure leave an empty body, which the isBlank
                // check below turns into a NetworkException error.
                responseStr = "";
                Thread.currentThread().interrupt();
            }catch(ExecutionException e){
                responseStr = "";
                Timber.i(e);
            }
            if(StringUtils.isBlank(responseStr))
                return Observable.just(Resource2.error(new NetworkException()));
            // From here on, a body that is not valid JSON, a non-numeric key, or a missing "id" or
            // "name" throws. The outer catch logs it and returns the error at the end of the
            // method.
            JSONObject response = new JSONObject(responseStr);
            LocationSelection resultData = new LocationSelection();
            resultData.setProvinces(new ArrayList());
            resultData.setCities(new ArrayList());

            // "provinces" is an object keyed by numeric id strings, with each value holding the
            // province name. Integer.valueOf turns each key into the province code.
            if(JsonUtils.hasKey(response, "provinces")){
                JSONObject jsonProvinces = new JSONObject(response.getString("provinces"));
                Iterator i = jsonProvinces.keys();
                while(i.hasNext()){
                    String key = (String)i.next();
                    resultData.getProvinces()
                              .add(new Province(Integer.valueOf(key).intValue(), jsonProvinces.getString(key)));
                }
                // Provinces are saved before "cities" is checked, so a response that has provinces
                // but no cities still stores the provinces while returning an error.
                RealmRepository.saveProvinces(resultData.getProvinces());
            }else
                return Observable.just(Resource2.error(new NetworkException()));

            if(JsonUtils.hasKey(response, "cities")){
                // "cities" is an object keyed by province id. Each value is an array of objects
                // with "id" and "name", and the key becomes each city's provinceCod.
                JSONObject jsonCities = new JSONObject(response.getString("cities"));
                Iterator i = jsonCities.keys();
                while(i.hasNext()){
                    String key = (String)i.next();
                    JSONArray jsonArray = jsonCities.getJSONArray(key);
                    for(int j = 0; j < jsonArray.length(); j++){
                        JSONObject jsonCity = jsonArray.getJSONObject(j);
                        City.CityBuilder cityBuilder = City.builder();
                        cityBuilder.cod(jsonCity.getInt("id"));
                        cityBuilder.name(jsonCity.getString("name"));
                        cityBuilder.provinceCod(Integer.parseInt(key));
                        resultData.getCities().add(cityBuilder.build());
                    }
                    // saveCities runs once per province key with the list built so far. For
                    // example, 3 cities under the first key and 4 under the second are saved as
                    // lists of 3 and then 7.
                    RealmRepository.saveCities(resultData.getCities());
                }
            }else
                return Observable.just(Resource2.error(new NetworkException()));
            // Success always carries true, which is the Boolean getCities checks before it reloads
            // from Realm.
            return Observable.just(Resource2.success(true));
        }catch(Exception e){
            Timber.e(e);
        }
        // Exceptions caught above reach this line and become a NetworkException error, so this
        // method never emits a stream error.
        return Observable.just(Resource2.error(new NetworkException()));
    }

    /**
     * For input on which StringUtils.isBlank(query) holds, the begin_query prompt is returned and no
     * request is made.
     */
    public static Observable<ViewState> suggestOccupations(String query) {
        if (StringUtils.isBlank(query))
            return Observable.just(ViewState.ofMessage(MyApplication.getInstance().getString(R.string.begin_query)));

        // startWith puts a loading state first. If searchOccupations completes empty after an
        // interruption, that loading state is the only item. onErrorReturnItem turns a stream
        // error into a single retry message built from RetryException.
        return searchOccupations(query).toObservable().map(result -> {
            if (result.isLoading())
                return ViewState.loading();
            else if (result.isError())
                return ViewState.ofError((CharSequence) result.getError().getMessageText());
            else {
                // Despite its name, exactMatch ends true only when no returned name equals the
                // query, and true is what causes the placeholder to be inserted.
                boolean exactMatch = false;
                // This applies when StringUtils.isNoneBlank(new CharSequence[]{query}) holds and no returned
                // name equals query exactly (case-sensitive). A placeholder built from query is
                // then inserted at index 0, so the typed text can be picked as a new entry.
                if (StringUtils.isNoneBlank(new CharSequence[]{query})) {
                    exactMatch = true;
                    if (result.getData().size() > 0)
                        for (Occupation occupation : result.getData())
                            if (occupation.getName().equals(query)) {
                                exactMatch = false;
                                break;
                            }
                }
                if (exactMatch)
                    try {
                        // The placeholder is inserted into the search result's own list at index
                        // 0. For query "Nurse" with results ["Nurse assistant"], the list becomes
                        // the dummy "Nurse" followed by "Nurse assistant". Any exception here is
                        // logged, and the list is shown without the placeholder.
                        result.getData().add(0, Occupation.createDummy(query));
                    } catch (Exception e) {
                        Timber.e(e);
                    }
                // The view model receives the query in a one-element array together with the list,
                // placeholder included.
                return ViewState.ofData(new ViewModel(new String[]{query},
                        result.getData()));
            }
        }).onErrorReturnItem(ViewState.ofError((CharSequence) RetryException.create().getMessageText())).startWith(ViewState.loading());
    }
    /**
     * This cold Observable sends the request once per subscription. It is the only instance method
     * in the class.
     */
    public Observable<Resource2<List<PortfolioType>>> getPortfolioTypes(){
        return Observable.<Resource2<List<PortfolioType>>>defer(() -> {
            JSONObject ogj = new JSONObject();
            try {
                // getPersonalInfo() is called twice; when it returns null, an empty auth_token is
                // sent. The body holds no query, so the same list is requested every time.
                ogj.put("auth_token", RealmRepository.getPersonalInfo() != null ? RealmRepository.getPersonalInfo().getAuthToken()
                        : "");
            } catch (JSONException e) {
                Timber.e(e);
            }
            String body = ogj.toString();
            RequestFuture<String> futureStr = RequestFuture.newFuture();
            Request<String> requestStr = new StringRequest(Request.Method.POST, "https://service.example/v1/suggestions/portfolio-types.json", futureStr,
                    futureStr) {
                @Override
                public byte[] getBody() {
                    // The body is encoded with String.getBytes(), which uses the platform default
                    // charset.
                    return body.getBytes();
                }
            };
            requestStr.setTag("LovBl");
            RequestQueueHolder.getInstance().add(requestStr);
            futureStr.setRequest(requestStr);

            String responseStr;
            try {
                responseStr = futureStr.get();
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                // Interruption restores the flag and completes through Observable.empty() with no item rather
                // than an error.
                return Observable.empty();
            } catch (ExecutionException e) {
                return Observable.just(Resource2.error(new NetworkException()));
            }

            // Besides a blank body, any body that JsonUtils.isErrorResponse flags is treated as a
            // NetworkException error, and the raw body is logged.
            if (StringUtils.isBlank(responseStr) || JsonUtils.isErrorResponse(responseStr)) {
                Timber.e("response = [" + responseStr + "]");
                return Observable.just(Resource2.error(new NetworkException()));
            } else {
                List<PortfolioType> resultList = new ArrayList<>();
                try {
                    // The response must be a top-level JSON array. If any element fails
                    // PortfolioType.init or getJSONObject, the whole list is discarded and an
                    // error is returned.
                    JSONArray array = new JSONArray(responseStr);
                    for (int i = 0; i < array.length(); i++)
                        resultList.add(PortfolioType.init(array.getJSONObject(i)));
                } catch (Exception e) {
                    return Observable.just((Resource2.error(new NetworkException())));
                }
                return Observable.just(resultList).map(Resource2::success);
            }
        }).subscribeOn(Schedulers.io());
    }

    public static Maybe<Resource2<List<Occupation>>> searchOccupations(String query) {
        // Deferred, so a new POST carrying the query and the auth token is made on each
        // subscription on the io scheduler. A null query is put into the JSON as written by
        // JSONObject.put.
        return Maybe.<Resource2<List<Occupation>>>defer(() -> {
            JSONObject ogj = new JSONObject();
            try {
                ogj.put("auth_token", RealmRepository.getPersonalInfo() != null ? RealmRepository.getPersonalInfo().getAuthToken() : "");
                ogj.put("query", query);
            } catch (JSONException e) {
                Timber.e(e);
            }
            String body = ogj.toString();
            RequestFuture<String> futureStr = RequestFuture.newFuture();
            Request<String> requestStr = new StringRequest(Request.Method.POST, "https://service.example/v1/suggestions/occupations.json", futureStr,
                    futureStr) {
                @Override
                public byte[] getBody() {
                    return body.getBytes();
                }
            };
            requestStr.setTag("LovBl");
            RequestQueueHolder.getInstance().add(requestStr);
            futureStr.setRequest(requestStr);

            String responseStr;
            try {
                responseStr = futureStr.get();
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                // An interruption completes the Maybe empty. suggestOccupations then shows only
                // its initial loading state.
                return Maybe.empty();
            } catch (ExecutionException e) {
                return Maybe.just(Resource2.error(new NetworkException()));
            }

            if (StringUtils.isBlank(responseStr) || JsonUtils.isErrorResponse(responseStr)) {
                Timber.e("response = [" + responseStr + "]");
                return Maybe.just(Resource2.error(new NetworkException()));
            } else {
                List<Occupation> resultList = new ArrayList<>();
                try {
                    // Each array element goes through Occupation.init. If any element fails, the
                    // whole search returns a NetworkException error and no partial list.
                    JSONArray array = new JSONArray(responseStr);
                    for (int i = 0; i < array.length(); i++)
                        resultList.add(Occupation.init(array.getJSONObject(i)));
                } catch (Exception e) {
                    return Maybe.just((Resource2.error(new NetworkException())));
                }
                return Maybe.just(resultList).map(Resource2::success);
            }
        }).subscribeOn(Schedulers.io());
    }

    public static Maybe<Resource2<List<Skill>>> searchSkills(String query) {
        // Follows the same POST, blocking wait and parse path as searchOccupations, building Skill
        // entries through Skill.init and returning the same kinds of error.
        return Maybe.<Resource2<List<Skill>>>defer(() -> {
            JSONObject ogj = new JSONObject();
            try {
                ogj.put("auth_token", RealmRepository.getPersonalInfo() != null ? RealmRepository.getPersonalInfo().getAuthToken() : "");
                ogj.put("query", query);
            } catch (JSONException e) {
                Timber.e(e);
            }
            String body = ogj.toString();
            RequestFuture<String> futureStr = RequestFuture.newFuture();
            Request<String> requestStr = new StringRequest(Request.Method.POST, "https://service.example/v1/suggestions/skills.json", futureStr,
                    futureStr) {
                @Override
                public byte[] getBody() {
                    return body.getBytes();
                }
            };
            requestStr.setTag("LovBl");
            RequestQueueHolder.getInstance().add(requestStr);
            futureStr.setRequest(requestStr);

            String responseStr;
            try {
                responseStr = futureStr.get();
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return Maybe.empty();
            } catch (ExecutionException e) {
                return Maybe.just(Resource2.error(new NetworkException()));
            }

            if (StringUtils.isBlank(responseStr) || JsonUtils.isErrorResponse(responseStr)) {
                Timber.e("response = [" + responseStr + "]");
                return Maybe.just(Resource2.error(new NetworkException()));
            } else {
                List<Skill> resultList = new ArrayList<>();
                try {
                    JSONArray array = new JSONArray(responseStr);
                    for (int i = 0; i < array.length(); i++)
                        resultList.add(Skill.init(array.getJSONObject(i)));
                } catch (Exception e) {
                    return Maybe.just((Resource2.error(new NetworkException())));
                }
                return Maybe.just(resultList).map(Resource2::success);
            }
        }).subscribeOn(Schedulers.io());
    }

    public static Observable<ViewState> suggestFields(String query) {
        // Works like suggestOccupations. A blank query returns the begin_query message without a
        // request, and a non-blank query gets a Field(null, query) placeholder when no field name
        // equals it case-sensitively.
        if (StringUtils.isBlank(query))
            return Observable.just(ViewState.ofMessage(MyApplication.getInstance().getString(R.string.begin_query)));

        return searchFields(query).toObservable().map(result -> {
            if (result.isLoading())
                return ViewState.loading();
            else if (result.isError())
                return ViewState.ofError((CharSequence) result.getError().getMessageText());
            else {
                boolean exactMatch = false;
                if (StringUtils.isNoneBlank(new CharSequence[]{query})) {
                    exactMatch = true;
                    if (result.getData().size() > 0)
                        for (Field field : result.getData())
                            if (field.getName().equals(query)) {
                                exactMatch = false;
                                break;
                            }
                }
                if (exactMatch)
                    try {
                        result.getData().add(0, new Field(null, query));
                    } catch (Exception e) {
                        Timber.e(e);
                    }
                return ViewState.ofData(new ViewModel(new String[]{query},
                        result.getData()));
            }
        }).onErrorReturnItem(ViewState.ofError((CharSequence) RetryException.create().getMessageText())).startWith(ViewState.loading());
    }


    public static Maybe<Resource2<List<Field>>> searchFields(String query) {
        // Follows the same POST and parse path as searchOccupations. Each array element becomes a
        // Field through Field.init.
        return Maybe.<Resource2<List<Field>>>defer(() -> {
            JSONObject ogj = new JSONObject();
            try {
                ogj.put("auth_token", RealmRepository.getPersonalInfo() != null ? RealmRepository.getPersonalInfo().getAuthToken() : "");
                ogj.put("query", query);
            } catch (JSONException e) {
                Timber.e(e);
            }
            String body = ogj.toString();
            RequestFuture<String> futureStr = RequestFuture.newFuture();
            Request<String> requestStr = new StringRequest(Request.Method.POST, "https://service.example/v1/suggestions/fields.json", futureStr,
                    futureStr) {
                @Override
                public byte[] getBody() {
                    return body.getBytes();
                }
            };
            requestStr.setTag("LovBl");
            RequestQueueHolder.getInstance().add(requestStr);
            futureStr.setRequest(requestStr);

            String responseStr;
            try {
                responseStr = futureStr.get();
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return Maybe.empty();
            } catch (ExecutionException e) {
                return Maybe.just(Resource2.error(new NetworkException()));
            }

            if (StringUtils.isBlank(responseStr) || JsonUtils.isErrorResponse(responseStr)) {
                Timber.e("response = [" + responseStr + "]");
                return Maybe.just(Resource2.error(new NetworkException()));
            } else {
                List<Field> resultList = new ArrayList<>();
                try {
                    JSONArray array = new JSONArray(responseStr);
                    for (int i = 0; i < array.length(); i++)
                        resultList.add(Field.init(array.getJSONObject(i)));
                } catch (Exception e) {
                    return Maybe.just(Resource2.error(new NetworkException()));
                }
                return Maybe.just(resultList).map(Resource2::success);
            }
        }).subscribeOn(Schedulers.io());
    }

    private static Observable<Resource2<List<Field>>> getCachedFields() {
        // The Realm read runs when getCachedFields() is called. An empty cache is reported as a
        // FieldNotFoundException error, which getFields treats as a cue to download.
        return Observable.just(RealmRepository.getFields()).subscribeOn(Schedulers.io())
                .switchMap(fields -> {
                    if (fields.size() == 0)
                        return Observable.just(Resource2.error(new FieldNotFoundException()));
                    else
                        return Observable.just(Resource2.success(fields));
                });
    }

    private static Observable<Resource2<List<Field>>> getRemoteFields() {
        // Unlike the search methods, an interruption here yields an error item instead of
        // completing empty, so getFields always receives a result.
        return Observable.<Resource2<List<Field>>>defer(() -> {
            try {
                RequestFuture<String> futureStr = RequestFuture.newFuture();
                Request<String> requestStr = new StringRequest(Request.Method.GET, "https://service.example/v1/users/fields-combo.json", futureStr,
                        futureStr);
                requestStr.setTag("LovBl");
                RequestQueueHolder.getInstance().add(requestStr);
                futureStr.setRequest(requestStr);
                String responseStr;
                try {
                    responseStr = futureStr.get();
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                    return Observable.just(Resource2.error(new NetworkException(e.getMessage())));
                } catch (ExecutionException e) {
                    Timber.e(e);
                    return Observable.just(Resource2.error(new NetworkException(e.getMessage())));
                }
                JSONObject response = null;
                try{
                    response = new JSONObject(responseStr);
                }catch (JSONException e) {
                    Timber.e(e);
                    return Observable.just(Resource2.error(new NetworkException(e.getMessage())));
                }
                // The response is a flat JSON object. Each key becomes the first Field constructor
                // argument and its string value the second, and every pair is kept.
                Iterator i = response.keys();
                List<Field> fields = new ArrayList<Field>();
                while (i.hasNext()) {
                    String key = (String)i.next();
                    fields.add(new Field(key, JsonUtils.getString(response, key)));
                }
                // The downloaded fields are saved to Realm before success is emitted, so the next
                // getCachedFields call finds them.
                RealmRepository.saveFields(fields);
                return Observable.just(Resource2.success(fields));
            } catch (Exception e) {
                Timber.e(e);
                return Observable.just(Resource2.error(new NetworkException(e.getMessage())));
            }
        }).subscribeOn(Schedulers.io()).onErrorReturnItem(Resource2
                .error(new NetworkException()));
    }

    /**
     * Reads fields from Realm and downloads them when the cache is empty or failed. It then ranks
     * them by query when StringUtils.isNotEmpty(query) holds, and sorts only when debug is true.
     */
    public static Observable<Resource2<List<Field>>> getFields(String query, boolean debug) {
        // Defer moves the Realm read in getCachedFields to subscription time. The final
        // onErrorReturnItem turns any stream error, including one thrown during ranking, into a
        // single NetworkException error.
        return Observable.defer(() -> getCachedFields()
                .subscribeOn(Schedulers.io())
                .switchMap(resource -> {
                    // getCachedFields never emits a loading state, so in practice only a non-empty
                    // successful cache is passed on. An empty or failed cache is replaced by
                    // getRemoteFields.
                    if (!resource.isError() && (resource.isLoading() || resource.getData().size() != 0)) {
                        return Observable.just(resource);
                    }else
                        return getRemoteFields().subscribeOn(Schedulers.io())
                                .onErrorReturnItem(Resource2.error(new NetworkException()));
                })
                .observeOn(Schedulers.computation())
                .switchMap(resource -> {
                    if (!resource.isLoading() && !resource.isError()) {
                        boolean rank = false;
                        // Ranking runs only when StringUtils.isNotEmpty(query) holds. Otherwise the list
                        // passes through unscored and keeps whatever priorities it already had.
                        if (StringUtils.isNotEmpty(query))
                            rank = true;
                        if (rank) {
                            List<Field> temp = new ArrayList<Field>();
                            String query1 =
                                    query;
                            // Lowercasing uses the default locale.
                            query1 = query1.toLowerCase();
                            // Only the per-word checks use the lowercased query, against the
                            // lowercased field name. The two checks below compare the original
                            // name against the original query.
                            String[] queryPurifieds = query1.split(" ");
                            // Each matching rule lowers the value; fields matching nothing are dropped
                            for (Field person : resource.getData()) {
                                // Each field starts at Integer.MAX_VALUE, and each matching rule
                                // subtracts one. For query "Data Science", the name "Data Science"
                                // loses 2 for its words, 1 for equality and 1 for the prefix,
                                // ending at MAX_VALUE - 4. "Computer science" ends at MAX_VALUE -
                                // 1, and "Biology" stays at MAX_VALUE.
                                int numerator = Integer.MAX_VALUE;
                                String subject = person.getName();
                                for (String queryPurified : queryPurifieds) {
                                    if (StringUtils.indexOf(StringUtils.lowerCase(subject), queryPurified) >= 0)
                                        numerator -= 1;
                                }
                                // StringUtils.compare returns 0 only for identical strings, case
                                // included, so this rule adds only for an exact case-sensitive
                                // match.
                                if (StringUtils.compare(subject, query) == 0)
                                    numerator -= 1;
                                if (StringUtils.startsWith(subject, query))
                                    numerator -= 1;
                                // A field still at MAX_VALUE matched nothing and is dropped.
                                // Matching fields get the new priority set on the objects
                                // themselves, which are the same objects the cached or downloaded
                                // list holds.
                                if (numerator != Integer.MAX_VALUE) {
                                    person.setPriority(numerator);
                                    temp.add(person);

                                }
                            }
                            return Observable.just(Resource2.success(temp));
                        } else {
                            // An empty query leaves the whole list unscored, so sortFields orders
                            // it by any priority the fields already carry.
                            return Observable.just(resource);
                        }
                    } else {
                        return Observable.just(resource);

                    }
                })).map(result -> sortFields(debug, result)).onErrorReturnItem(Resource2
                        .error(new NetworkException())).subscribeOn(Schedulers.io());
    }

    // Orders by priority first, then by name
    static Resource2<List<Field>> sortFields(boolean sort, Resource2<List<Field>> result) {
        // Sorting is done in place on the Resource2's list and only for successful results with
        // sort true. Priorities sort ascending, so lower values, meaning more matches, come first.
        // In the example above, "Data Science" at MAX_VALUE - 4 comes before "Computer science" at
        // MAX_VALUE - 1.
        if (!result.isLoading() && !result.isError() && sort) {
            // Name comparison goes through the LocaleManager collator rather than String.compareTo.
            Collections.sort(result.getData(),
                    ComparatorUtils.chainedComparator((field, field1) -> Integer.compare(field.getPriority(),
                            field1.getPriority()), (field, field1) -> LocaleManager.getInstance().getCollator().compare(field.getName(), field1.getName())));
        }
        // The same Resource2 instance is returned whether or not it was sorted.
        return result;
    }


    public static Observable<ViewState> suggestSkills(String query) {
        // Works like suggestOccupations, inserting new Skill(null, query) at the front when no
        // skill name equals the query case-sensitively.
        if (StringUtils.isBlank(query))
            return Observable.just(ViewState.ofMessage(MyApplication.getInstance().getString(R.string.begin_query)));
        return searchSkills(query).toObservable().map(result -> {
            if (result.isLoading())
                return ViewState.loading();
            else if (result.isError())
                return ViewState.ofError((CharSequence) result.getError().getMessageText());
            else {
                boolean exactMatch = false;
                if (StringUtils.isNoneBlank(new CharSequence[]{query})) {
                    exactMatch = true;
                    if (result.getData().size() > 0)
                        for (Skill skill : result.getData())
                            if (skill.getName().equals(query)) {
                                exactMatch = false;
                                break;
                            }
                }
                if (exactMatch)
                    try {
                        result.getData().add(0, new Skill(null, query));
                    } catch (Exception e) {
                        Timber.e(e);
                    }
                return ViewState.ofData(new ViewModel(new String[]{query},
                        result.getData()));
            }
        }).onErrorReturnItem(ViewState.ofError((CharSequence) RetryException.create().getMessageText())).startWith(ViewState.loading());
    }

    public static Observable<ViewState> suggestSchools(String query) {
        // Works like suggestOccupations. The placeholder is a School built with setters, holding a
        // null id and the query as its name.
        if (StringUtils.isBlank(query))
            return Observable.just(ViewState.ofMessage(MyApplication.getInstance().getString(R.string.begin_query)));

        return searchSchools(query).toObservable().map(result -> {
            if (result.isLoading())
                return ViewState.loading();
            else if (result.isError())
                return ViewState.ofError((CharSequence) result.getError().getMessageText());
            else {
                boolean exactMatch = false;
                if (StringUtils.isNoneBlank(new CharSequence[]{query})) {
                    exactMatch = true;
                    if (result.getData().size() > 0)
                        for (School school : result.getData())
                            if (school.getName().equals(query)) {
                                exactMatch = false;
                                break;
                            }
                }
                if (exactMatch)
                    try {
                        School insSchool = new School();
                        insSchool.setId(null);
                        insSchool.setName(query);
                        result.getData().add(0, insSchool);
                    } catch (Exception e) {
                        Timber.e(e);
                    }
                return ViewState.ofData(new ViewModel(new String[]{query},
                        result.getData()));
            }
        }).onErrorReturnItem(ViewState.ofError((CharSequence) RetryException.create().getMessageText())).startWith(ViewState.loading());
    }

    public static Maybe<Resource2<List<School>>> searchSchools(String query) {
        // Follows the same POST, blocking wait and parse path as the other searches. Each array
        // element becomes a School through School.init, and any bad element discards the whole
        // list.
        return Maybe.<Resource2<List<School>>>defer(() -> {
            JSONObject ogj = new JSONObject();
            try {
                ogj.put("auth_token", RealmRepository.getPersonalInfo() != null ? RealmRepository.getPersonalInfo().getAuthToken() : "");
                ogj.put("query", query);
            } catch (JSONException e) {
                Timber.e(e);
            }
            String body = ogj.toString();
            RequestFuture<String> futureStr = RequestFuture.newFuture();
            Request<String> requestStr = new StringRequest(Request.Method.POST, "https://service.example/v1/suggestions/schools.json", futureStr,
                    futureStr) {
                @Override
                public byte[] getBody() {
                    return body.getBytes();
                }
            };
            requestStr.setTag("LovBl");
            RequestQueueHolder.getInstance().add(requestStr);
            futureStr.setRequest(requestStr);

            String responseStr;
            try {
                responseStr = futureStr.get();
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return Maybe.empty();
            } catch (ExecutionException e) {
                return Maybe.just(Resource2.error(new NetworkException()));
            }

            if (StringUtils.isBlank(responseStr) || JsonUtils.isErrorResponse(responseStr)) {
                Timber.e("response = [" + responseStr + "]");
                return Maybe.just(Resource2.error(new NetworkException()));
            } else {
                List<School> resultList = new ArrayList<>();
                try {
                    JSONArray array = new JSONArray(responseStr);
                    for (int i = 0; i < array.length(); i++)
                        resultList.add(School.init(array.getJSONObject(i)));
                } catch (Exception e) {
                    return Maybe.just((Resource2.error(new NetworkException())));
                }
                return Maybe.just(resultList).map(Resource2::success);
            }
        }).subscribeOn(Schedulers.io());
    }

}
