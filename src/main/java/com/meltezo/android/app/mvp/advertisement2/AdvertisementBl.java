/*
 * Loads job advertisement lists, single ads, favorites and pulled messages from a remote JSON API.
 * Most methods build the same kind of Volley POST request with a JSON body holding the stored auth
 * token, add it to the shared request queue, and block on a RequestFuture inside a deferred Rx
 * source so that nothing is sent until subscription. Replies are parsed into entity objects and
 * wrapped in Resource2; network and parse failures become exception-carrying Resource2 values
 * rather than stream errors. Favorite ids read from the local Realm store mark ads as favorites,
 * syncFavorites pushes locally saved favorites before the favorites list is fetched, and pulled
 * messages are passed to handleNotification.
 */
package com.meltezo.android.app.mvp.advertisement2;

import io.reactivex.schedulers.Schedulers;

import timber.log.Timber;
import android.content.Context;

import com.android.volley.Request;
import com.android.volley.toolbox.RequestFuture;
import com.meltezo.android.app.application.MyApplication;
import com.meltezo.android.app.base.AdvertisementCategoryType;
import com.meltezo.android.app.base.CancelToken;
import com.meltezo.android.app.exceptions.BadAuthTokenException;
import com.meltezo.android.app.exceptions.NetworkException;
import com.meltezo.android.app.exceptions.PullNotificationsException;
import com.meltezo.android.app.exceptions.RetryException;
import com.meltezo.android.app.exceptions.ServerException;
import com.meltezo.android.app.exceptions.UserNotAuthorizedException;
import com.meltezo.android.app.exceptions.field.BadFieldOrPositionException;
import com.meltezo.android.app.firebase.NotificationHelper;
import com.meltezo.android.app.mvp.ModelLayer.AdvertisementsResult;
import com.meltezo.android.app.mvp.ModelLayer.NotifiedAdsResult;
import com.meltezo.android.app.mvp.ModelLayer.entity.Advertisement;
import com.meltezo.android.app.mvp.ModelLayer.entity.AdvertisementListParamEntity;
import com.meltezo.android.app.mvp.ModelLayer.entity.Favorite;
import com.meltezo.android.app.mvp.ModelLayer.entity.NotifiedAd;
import com.meltezo.android.app.mvp.ModelLayer.entity.NotificationModel;
import com.meltezo.android.app.mvp.ModelLayer.entity.PersonalInfo;
import com.meltezo.android.app.mvp.login.LoginStep1Activity;
import com.meltezo.android.app.util.AnalyticsLogger;
import com.meltezo.android.app.util.AppPreferences;
import com.meltezo.android.app.util.AppUtils;
import com.meltezo.android.app.util.ErrorMessages;
import com.meltezo.android.app.util.JsonUtils;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import app.db.migration.RealmRepository;
import com.android.volley.toolbox.StringRequest;
import app.core.lib.common.network.RequestQueueHolder;
import app.data.Resource2;

import io.reactivex.Maybe;
import io.reactivex.Observable;

import io.realm.Realm;
import io.realm.RealmQuery;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.ExecutionException;

import org.apache.commons.lang3.StringUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Extends CancelToken so that instance methods can pass this to AuthTokenRequest and
 * AuthTokenSettingsRequest, while the static methods build plain StringRequests with their own
 * JSON body.
 */
public class AdvertisementBl extends CancelToken {
	/**
	 * Picks the endpoint from the category type and page, blocks for the reply on an io thread,
	 * then runs markFavorites on a computation thread. An empty or blank reply gives an empty
	 * result, an unparseable one gives a NetworkException, and a failed request gives a
	 * NetworkException.
	 */
	public static Observable<Resource2<AdvertisementsResult>> fetchAdvertisements(AdvertisementListParamEntity advertisementListParamEntity) {
		return Observable
			.<Resource2<AdvertisementsResult>>defer(() -> {
				int page = advertisementListParamEntity.getPage();
				final ArrayList<Advertisement> emptyList = new ArrayList<>(0);
				// Both fallback streams are built inside defer, so each subscription gets a fresh
				// empty list that markFavorites can safely change.
				final Observable<Resource2<AdvertisementsResult>> finishWithNoData = Observable.just(Resource2.of(new AdvertisementsResult(emptyList)));
				final Observable<Resource2<AdvertisementsResult>> finishWithNetworkError = Observable.just(Resource2.of(new NetworkException()));
				final int categoryValue = advertisementListParamEntity.getCategoryType().getValue();
				String url = "";
				switch (categoryValue) {
				case AdvertisementCategoryType.PROVINCE:
					url = MessageFormat.format("https://app.e-estekhdam.com/v1/ads/province-ads/{0}/{1}.json", advertisementListParamEntity.getRegion().getProvinceId().toString(), String.valueOf(page));
					break;
				case AdvertisementCategoryType.CITY:
					url = MessageFormat.format("https://app.e-estekhdam.com/v1/ads/city-ads/{0}/{1}.json", advertisementListParamEntity.getRegion().getCityId().toString(), String.valueOf(page));
					break;
				case AdvertisementCategoryType.BANK:
					url = MessageFormat.format("https://app.e-estekhdam.com/v1/ads/banks/{0}.json", String.valueOf(page));
					break;
				case AdvertisementCategoryType.SPECIAL:
					url = MessageFormat.format("https://app.e-estekhdam.com/v1/ads/special/{0}.json", String.valueOf(page));
					break;
				case AdvertisementCategoryType.NEWS:
					url = MessageFormat.format("https://app.e-estekhdam.com/v1/ads/news/{0}.json", String.valueOf(page));
					break;
				}
				// Only the province, city and news lists have more than one page
				if (categoryValue != AdvertisementCategoryType.PROVINCE && categoryValue != AdvertisementCategoryType.CITY && categoryValue != AdvertisementCategoryType.NEWS && page > 1) {
					return finishWithNoData;
				}
				RequestFuture<String> future = RequestFuture.newFuture();
				StringRequest request = new StringRequest(Request.Method.POST, url, future, future) {
					@Override
					public byte[] getBody() {
						JSONObject body = new JSONObject();
						try {
							PersonalInfo personalInfo = RealmRepository.getPersonalInfo();
							body.put("auth_token", personalInfo == null ? "" : personalInfo.getAuthToken());
						} catch (JSONException e) {
							Timber.e(e);
						}
						return body.toString().getBytes();
					}
				};
				RequestQueueHolder.getInstance().add(request);
				String responseStr;
				try {
					// Blocks the current thread until Volley delivers the reply or an error, which
					// is why the stream is subscribed on Schedulers.io().
					responseStr = future.get();
				} catch (InterruptedException e) {
					// Restores the interrupt flag that get() cleared, so code further up still
					// sees the thread as interrupted.
					Thread.currentThread().interrupt();
					return Observable.just(Resource2.of(new NetworkException()));
				} catch (ExecutionException e) {
					return Observable.just(Resource2.of(new NetworkException()));
				}
				// Blank text, an empty JSON string and an empty JSON object all mean "no ads" and
				// return an empty list, not an error.
				if (StringUtils.isBlank(responseStr) || JsonUtils.isEmptyString(responseStr) || JsonUtils.isEmptyJsonObjectString(responseStr)) {
					return finishWithNoData;
				}
				List<Advertisement> advertisements = new LinkedList<>();
				try {
					final JSONArray jsonArray = new JSONArray(responseStr);
					final int count = jsonArray.length();
					for (int i = 0; i < count; i++) {
						// Entries that fromJson cannot turn into an Advertisement come back as
						// null and are skipped, so the result can be shorter than the array.
						Advertisement ad = Advertisement.fromJson(jsonArray.getJSONObject(i));
						if (ad != null) {
							advertisements.add(ad);
						}
					}
				} catch (Exception e) {
					Timber.d(e, "responseStr = %s", responseStr);
					return finishWithNetworkError;
				}
				return Observable.just(Resource2.of(new AdvertisementsResult(advertisements)));
			})
			.subscribeOn(Schedulers.io())
			.observeOn(Schedulers.computation())
			.map(AdvertisementBl::markFavorites);
	}

	/**
	 * Instance method because its requests use this as their cancel token and carry the
	 * "AdvertisementBl" tag. The reply is marked against local favorite ids; if the reply cannot
	 * be parsed, an empty list is emitted instead of an error.
	 */
	public Observable<Resource2<List<Advertisement>>> fetchFavoriteAds() {
		final Observable<Resource2<List<Advertisement>>> finishWithNoData = Observable.just(Resource2.of(new ArrayList<>(0)));
		return Observable
			.<Resource2<List<Advertisement>>>defer(() -> {
				// Runs before the request so that favorites saved locally are sent to the server
				// first and can show up in the list fetched next. Any failure inside it is only
				// logged, so the fetch still goes ahead.
				syncFavorites();
				RequestFuture<String> future = RequestFuture.newFuture();
				final String url = "https://app.e-estekhdam.com/v1/users/get-job-favorites.json";
				Request<String> request = new AuthTokenSettingsRequest(this, Request.Method.POST, url, future, future);
				request.setTag("AdvertisementBl");
				RequestQueueHolder.getInstance().add(request);
				// Links the future to the request so that cancelling the future also cancels the
				// queued request.
				future.setRequest(request);
				String responseStr;
				try {
					responseStr = future.get();
				} catch (InterruptedException e) {
					Thread.currentThread().interrupt();
					// On interrupt the Observable completes without emitting anything, unlike the
					// other failures, which emit a NetworkException.
					return Observable.empty();
				} catch (ExecutionException e) {
					return Observable.just(Resource2.of(new NetworkException()));
				}
				if (JsonUtils.isEmptyString(responseStr)) return finishWithNoData;
				try {
					List<Advertisement> resultList = new LinkedList<>();
					final JSONArray jsonArray = new JSONArray(responseStr);
					final int count = jsonArray.length();
					if (count > 0) {
						// Favorite ids are read once, and only when the array is non-empty, to
						// avoid a database read for an empty reply.
						List<Integer> favorites = RealmRepository.getFavoriteIds();
						for (int i = 0; i < count; i++) {
							Advertisement advertisement = Advertisement.fromJson(jsonArray.getJSONObject(i));
							if (advertisement != null) {
								for (Integer favorite : favorites) {
									// Compared with intValue() because comparing two Integer
									// objects with == would check identity, not value.
									if (advertisement.getPostId().intValue() == favorite.intValue()) {
										advertisement.setFavorite(true);
										break;
									}
								}
								resultList.add(advertisement);
							}
						}
					}
					return Observable.just(Resource2.of(resultList));
				} catch (Exception e) {
					Timber.e(e);
					return finishWithNoData;
				}
			})
			.subscribeOn(Schedulers.io())
			.observeOn(Schedulers.computation());
	}

	/**
	 * Marks every ad whose postId is among the stored favorite ids. Loading and error values pass
	 * through unchanged. Example: favorite ids [12, 40] and ads with postIds 7 and 40 replace only
	 * the second ad with its withFavorite(true) copy.
	 */
	static Resource2<AdvertisementsResult> markFavorites(Resource2<AdvertisementsResult> originalData) {
		if (originalData.isLoading() || originalData.isError()) {
			return originalData;
		}
		List<Integer> favorites = RealmRepository.getFavoriteIds();
		for (int j = 0, size = originalData.getData().getAdvertisements().size(); j < size; j++) {
			Advertisement advertisement = originalData.getData().getAdvertisements().get(j);
			for (Integer favorite : favorites) {
				if (advertisement.getPostId().intValue() == favorite.intValue()) {
					// Replaces the list entry with the copy that withFavorite returns, so the list
					// must allow set().
					originalData.getData().getAdvertisements().set(j, advertisement.withFavorite(true));
					break;
				}
			}
		}
		return originalData;
	}

	/**
	 * Sends the search filters and returns one result or nothing. This Maybe sets no scheduler, so
	 * the blocking get() runs on whatever thread subscribes. An interrupt completes it empty.
	 */
	public static Maybe<Resource2<AdvertisementsResult>> searchAdvertisements(AdvertisementListParamEntity params) {
		return Maybe
			.defer(() -> {
				RequestFuture<String> future = RequestFuture.newFuture();
				Request<String> request = new StringRequest(Request.Method.POST, "https://app.e-estekhdam.com/v2/ads/search.json", future, future) {
					@Override
					public byte[] getBody() {
						JSONObject body = new JSONObject();
						// Optional filters are added only when set, and a blank query is left out;
						// page is always sent.
						try {
							body.put("device_id", AppUtils.getFallbackId());
							PersonalInfo personalInfo = RealmRepository.getPersonalInfo();
							body.put("auth_token", personalInfo == null ? "" : personalInfo.getAuthToken());
							if (params.getField() != null) {
								body.put("field", params.getField().getCod());
							}
							if (params.getJobPosition() != null) {
								body.put("position", String.valueOf(params.getJobPosition().getCod()));
							}
							if (params.getGenderType() != null) {
								body.put("gender", String.valueOf(params.getGenderType().getCod()));
							}
							if (params.getContractType() != null) {
								body.put("contract", String.valueOf(params.getContractType().getCod()));
							}
							if (params.getRegion() != null) {
								body.put("province", params.getRegion().getProvinceId().toString());
							}
							if (params.getSearchQuery() != null && !params.getSearchQuery().isEmpty()) {
								body.put("query", params.getSearchQuery());
							}
							body.put("page", String.valueOf(params.getPage()));
						} catch (JSONException e) {
							Timber.e(e);
						}
						return body.toString().getBytes();
					}
				};
				future.setRequest(request);
				RequestQueueHolder.getInstance().add(request);
				String responseStr;
				try {
					responseStr = future.get();
				} catch (InterruptedException e) {
					Thread.currentThread().interrupt();
					return Maybe.empty();
				} catch (ExecutionException e) {
					return Maybe.just(Resource2.of(NetworkException.create()));
				}
				// Validate the response is a proper JSON
				JsonElement jsonResponse;
				// Gson parsing checks the reply is well-formed JSON before org.json is used;
				// malformed text is reported as a NetworkException.
				try {
					jsonResponse = new JsonParser().parse(responseStr);
				} catch (Exception e) {
					Timber.d(e, "response: %s", responseStr);
					return Maybe.just(Resource2.of(new NetworkException()));
				}
				// A JSON object whose "error" matches the known bad-field message is mapped to
				// BadFieldOrPositionException so callers can tell a rejected field or position
				// from other failures.
				if (jsonResponse.isJsonObject()) {
					JSONObject jsonObject = new JSONObject(responseStr);
					if (JsonUtils.hasNonEmptyValue(jsonObject, "error") &&
						JsonUtils.getString(jsonObject, "error").contentEquals(ErrorMessages.badFieldMessage)) {
						return Maybe.just(Resource2.of(new BadFieldOrPositionException()));
					}
				}
				JSONArray jsonArray;
				final JSONObject jsonObject;
				// A successful reply must be an object with an "ads" array; a top-level array or a
				// missing key ends in a ServerException.
				try {
					jsonObject = new JSONObject(responseStr);
					jsonArray = jsonObject.getJSONArray("ads");
				} catch (JSONException e) {
					Timber.d(e, "response: %s", responseStr);
					return Maybe.just(Resource2.of(ServerException.createServerException()));
				}
				List<Advertisement> advertisements = new LinkedList<>();
				try {
					for (int index = 0; index < jsonArray.length(); index++) {
						Advertisement advertisement = Advertisement.fromJson(jsonArray.getJSONObject(index));
						if (advertisement != null) {
							advertisements.add(advertisement);
						}
					}
				} catch (JSONException e) {
					Timber.e(e);
					return Maybe.just(Resource2.of(new NetworkException()));
				}
				AdvertisementsResult result = new AdvertisementsResult();
				result.setAdvertisements(advertisements);
				// The near-search filters are optional and left unset when the key is absent or
				// null. If the value is present but not an object, getJSONObject throws and the
				// Maybe ends with an error signal, not a Resource2.
				if (jsonObject.has("near_filter_searches") && !jsonObject.isNull("near_filter_searches")) {
					result.setNewSearchFilters(jsonObject.getJSONObject("near_filter_searches"));
				}
				return Maybe.just(Resource2.of(result));
			});
	}

	/**
	 * Today's ads come as a single page; any page above 1 returns an empty result without a
	 * request. Favorites are marked inline while parsing, and a parse failure gives an empty
	 * result, not an error.
	 */
	public static Observable<Resource2<AdvertisementsResult>> fetchTodayAds(int page) {
		return Observable
			.<Resource2<AdvertisementsResult>>defer(() -> {
				final ArrayList<Advertisement> emptyList = new ArrayList<>(0);
				final Observable<Resource2<AdvertisementsResult>> finishWithNoData = Observable.just(Resource2.of(new AdvertisementsResult(emptyList)));
				if (page > 1) return finishWithNoData;
				RequestFuture<String> future = RequestFuture.newFuture();
				final String url = "https://app.e-estekhdam.com/v1/ads/today.json";
				Request<String> request = new StringRequest(Request.Method.POST, url, future, future) {
					@Override
					public byte[] getBody() {
						JSONObject body = new JSONObject();
						try {
							PersonalInfo personalInfo = RealmRepository.getPersonalInfo();
							body.put("auth_token", personalInfo == null ? "" : personalInfo.getAuthToken());
						} catch (JSONException e) {
							Timber.e(e);
						}
						return body.toString().getBytes();
					}
				};
				RequestQueueHolder.getInstance().add(request);
				// Starts as an empty string because the interrupt branch does not return, so the
				// code after it still runs with this value.
				String responseStr = "";
				try {
					responseStr = future.get();
				} catch (InterruptedException e) {
					Thread.currentThread().interrupt();
				} catch (ExecutionException e) {
					Timber.e(e);
					return Observable.just(Resource2.of(new NetworkException()));
				}
				// An empty-string reply gives an empty result, not an error.
				if (JsonUtils.isEmptyString(responseStr)) return finishWithNoData;
				try {
					List<Advertisement> resultList = new LinkedList<>();
					final JSONArray jsonArray = new JSONArray(responseStr);
					final int count = jsonArray.length();
					if (count > 0) {
						List<Integer> favorites = RealmRepository.getFavoriteIds();
						for (int i = 0; i < count; i++) {
							Advertisement advertisement = Advertisement.fromJson(jsonArray.getJSONObject(i));
							if (advertisement != null) {
								for (Integer favorite : favorites) {
									if (advertisement.getPostId().intValue() == favorite.intValue()) {
										advertisement.setFavorite(true);
										break;
									}
								}
								resultList.add(advertisement);
							}
						}
					}
					AdvertisementsResult ads = new AdvertisementsResult();
					ads.setAdvertisements(resultList);
					return Observable.just(Resource2.of(ads));
				} catch (Exception e) {
					Timber.e(e);
					return finishWithNoData;
				}
			})
			.subscribeOn(Schedulers.io())
			.observeOn(Schedulers.computation());
	}

	/**
	 * Fetches one ad by postId through an AuthTokenRequest tagged "AdvertisementBl". A blank
	 * reply, an empty object, or a reply fromJson cannot convert gives a NetworkException.
	 * Malformed JSON makes the JSONObject constructor throw, and defer turns that into an error
	 * signal.
	 */
	public Observable<Resource2<Advertisement>> fetchAdvertisementById(Integer postId) {
		return Observable
			.<Resource2<Advertisement>>defer(() -> {
				RequestFuture<String> future = RequestFuture.newFuture();
				Request<String> request = new AuthTokenRequest(this, Request.Method.POST, MessageFormat.format("https://app.e-estekhdam.com/v1/ads/get-item/{0}.json", postId.toString()), future, future);
				request.setTag("AdvertisementBl");
				RequestQueueHolder.getInstance().add(request);
				future.setRequest(request);
				String responseStr;
				try {
					responseStr = future.get();
				} catch (InterruptedException e) {
					Thread.currentThread().interrupt();
					return Observable.empty();
				} catch (ExecutionException e) {
					return Observable.just(Resource2.of(new NetworkException()));
				}
				if (StringUtils.isBlank(responseStr) || JsonUtils.isEmptyJsonObjectString(responseStr)) {
					Timber.e("response = [" + responseStr + "]");
					return Observable.just(Resource2.of(new NetworkException()));
				}
				final JSONObject jsonObject = new JSONObject(responseStr);
				final Advertisement advertisement = Advertisement.fromJson(jsonObject);
				if (advertisement == null) {
					Timber.e("response = [" + responseStr + "]");
					return Observable.just(Resource2.of(new NetworkException()));
				}
				// Wrapping with map keeps the emitted value a Resource2 holding the parsed ad.
				return Observable
					.just(advertisement)
					.map(Resource2::of);
			})
			.subscribeOn(Schedulers.io());
	}

	// Sends the locally stored favorites to the server and removes them from the local database
	private void syncFavorites() {
		// Collects any failure so that it is only logged after the Realm instance has been closed
		// by try-with-resources; the method never throws.
		Exception endException = null;
		try (Realm realm = Realm.getDefaultInstance()) {
			// copyFromRealm detaches the rows so they can be read inside getBody and the later
			// transactions without depending on live query results.
			List<Favorite> favorites = realm.copyFromRealm(realm.where(Favorite.class).findAll());
			// Sorts by id from highest to lowest, which sets the order of job_ids in the request
			// body.
			Collections.sort(favorites, (o1, o2) -> Long.compare(o2.getId(), o1.getId()));
			if (favorites.isEmpty()) return;
			List<Integer> removes = new LinkedList<>();
			for (Favorite favorite : favorites) {
				removes.add(favorite.getAdvertisement().getId());
			}
			if (removes.isEmpty()) return;
			RequestFuture<String> future = RequestFuture.newFuture();
			Request<String> request = new StringRequest(Request.Method.POST, "https://app.e-estekhdam.com/v1/users/sync-job-favorites.json", future, future) {
				@Override
				public byte[] getBody() {
					JSONObject body = new JSONObject();
					try {
						PersonalInfo personalInfo = RealmRepository.getPersonalInfo();
						body.put("auth_token", personalInfo == null ? "" : personalInfo.getAuthToken());
						body.put("job_ids", new JSONArray(removes));
					} catch (JSONException e) {
						Timber.e(e);
					}
					return body.toString().getBytes();
				}
			};
			request.setTag("AdvertisementBl");
			RequestQueueHolder.getInstance().add(request);
			future.setRequest(request);
			// Waits for the sync reply; if it fails, get() throws, the catch below logs it, and
			// the delete loop is skipped.
			future.get();
			for (Favorite favorite : favorites) {
				final Favorite detachedFavorite = favorite;
				// Each local favorite row is deleted only after the sync request has succeeded. If
				// the request fails, the rows stay and are sent again on the next sync.
				realm.executeTransaction(realm1 -> {
					final RealmQuery<Favorite> fq = realm1.where(Favorite.class);
					// Matches on the ad's postId, so every stored favorite row for that ad is
					// removed, including duplicates.
					fq.equalTo("advertisement.postId", detachedFavorite.getAdvertisement().getId());
					fq.findAll().deleteAllFromRealm();
				});
			}
		} catch (Exception ex) {
			endException = ex;
		}
		if (endException != null) Timber.e(endException);
	}

	/**
	 * Pulls pending messages for the signed-in user and passes each one to handleNotification. It
	 * emits true when the reply has no error, when the status is anything other than "ok", or
	 * after the messages are handled. It emits false if the request fails and RetryException on
	 * server errors or parse failures.
	 */
	public static Maybe<Resource2<Boolean>> pullMessages(Context context) {
		return Maybe
			.<Resource2<Boolean>>defer(() -> {
				final PersonalInfo personalInfo = RealmRepository.getPersonalInfo();
				// Without stored personal info no request is sent and UserNotAuthorizedException
				// is returned.
				if (personalInfo == null) {
					return Maybe.just(Resource2.of(new UserNotAuthorizedException()));
				}
				RequestFuture<String> future = RequestFuture.newFuture();
				Request<String> request = new StringRequest(Request.Method.POST, "https://app.e-estekhdam.com/v1/users/fetch-messages.json", future, future) {
					@Override
					public byte[] getBody() {
						JSONObject body = new JSONObject();
						try {
							if (personalInfo != null) {
								body.put("auth_token", personalInfo.getAuthToken());
							} else {
								body.put("auth_token", "");
							}
							body.put("device_id", AppUtils.getFallbackId());
						} catch (Exception e) {
							Timber.e(e);
						}
						return body.toString().getBytes();
					}
				};
				RequestQueueHolder.getInstance().add(request);
				String responseStr;
				try {
					responseStr = future.get();
				} catch (InterruptedException e) {
					Thread.currentThread().interrupt();
					return Maybe.empty();
				} catch (ExecutionException e) {
					// A failed request emits a plain false value, not an exception, unlike the
					// other fetch methods.
					return Maybe.just(Resource2.of(false));
				}
				final JSONObject jsonObject;
				try {
					jsonObject = new JSONObject(responseStr);
					// A reply with no "status" is treated as an error only if it has an "error"
					// key; otherwise it counts as a success with nothing to process.
					if (!JsonUtils.hasKey(jsonObject, "status")) {
						if (JsonUtils.hasKey(jsonObject, "error")) {
							final String errorMessage = JsonUtils.getString(jsonObject, "error");
							// A bad-token error is also logged as BadAuthTokenException, and every
							// error is still returned as a RetryException.
							if (errorMessage.contentEquals("BAD_AUTH_TOKEN_PROVIDED")) {
								Timber.e(new BadAuthTokenException(errorMessage));
							}
							Timber.e(new ServerException(errorMessage));
							return Maybe.just(Resource2.of(new RetryException(errorMessage)));
						}
						return Maybe.just(Resource2.of(true));
					}
					final String status = JsonUtils.getString(jsonObject, "status");
					if (!status.contentEquals("ok")) {
						return Maybe.just(Resource2.of(true));
					}
				} catch (JSONException e) {
					Timber.d(e, "response = %s", responseStr);
					return Maybe.just(Resource2.of(new RetryException(e.getMessage())));
				}
				try {
					// Messages are handled one at a time as they are parsed, so if an entry throws
					// partway, the earlier entries have already been logged and stored.
					final JSONArray jsonArray = JsonUtils.getJsonArray(jsonObject, "messages");
					if (jsonArray != null) {
						final int c = jsonArray.length();
						for (int i = 0; i < c; i++) {
							final NotificationModel notificationModel = NotificationModel.fromJson(JsonUtils.getJsonObjectAt(jsonArray, i));
							if (notificationModel != null) {
								AnalyticsLogger.logEvent(context, notificationModel.getActionType(), "received", String.valueOf(notificationModel.getLocalIdValue()));
								// "PULL" is the source passed on to the delivery report.
								handleNotification(notificationModel, "PULL");
							}
						}
					}
				} catch (Exception e) {
					Timber.e(new PullNotificationsException(e.getMessage()));
					return Maybe.just(Resource2.of(new RetryException(e.getMessage())));
				}
				return Maybe.just(Resource2.of(true));
			})
			.subscribeOn(Schedulers.io());
	}

	/**
	 * Fetches one page of notified ads. The success reply must be a top-level JSON array; an
	 * object other than the bad-field error fails the array parse and gives a ServerException.
	 * Like searchAdvertisements it sets no scheduler, so the blocking get() runs on the
	 * subscribing thread.
	 */
	public static Maybe<Resource2<NotifiedAdsResult>> fetchNotifiedAds(AdvertisementListParamEntity params) {
		return Maybe
			.defer(() -> {
				RequestFuture<String> future = RequestFuture.newFuture();
				Request<String> request = new StringRequest(Request.Method.POST, "https://app.e-estekhdam.com/v1/ads/notified-ads.json", future, future) {
					@Override
					public byte[] getBody() {
						JSONObject body = new JSONObject();
						try {
							body.put("device_id", AppUtils.getFallbackId());
							PersonalInfo personalInfo = RealmRepository.getPersonalInfo();
							body.put("auth_token", personalInfo == null ? "" : personalInfo.getAuthToken());
							body.put("page", String.valueOf(params.getPage()));
						} catch (JSONException e) {
							Timber.e(e);
						}
						return body.toString().getBytes();
					}
				};
				future.setRequest(request);
				RequestQueueHolder.getInstance().add(request);
				String responseStr;
				try {
					responseStr = future.get();
				} catch (InterruptedException e) {
					Thread.currentThread().interrupt();
					return Maybe.empty();
				} catch (ExecutionException e) {
					return Maybe.just(Resource2.of(NetworkException.create()));
				}
				// Validate the response is a proper JSON
				JsonElement jsonResponse;
				try {
					jsonResponse = new JsonParser().parse(responseStr);
				} catch (Exception e) {
					Timber.d(e, "response: %s", responseStr);
					return Maybe.just(Resource2.of(new NetworkException()));
				}
				// The same bad-field check as in searchAdvertisements, done before the array parse
				// so this case gets its own exception.
				if (jsonResponse.isJsonObject()) {
					JSONObject jsonObject = new JSONObject(responseStr);
					if (JsonUtils.hasNonEmptyValue(jsonObject, "error") &&
						JsonUtils.getString(jsonObject, "error").contentEquals(ErrorMessages.badFieldMessage)) {
						return Maybe.just(Resource2.of(new BadFieldOrPositionException()));
					}
				}
				JSONArray jsonArray;
				try {
					jsonArray = new JSONArray(responseStr);
				} catch (JSONException e) {
					Timber.d(e, "response: %s", responseStr);
					return Maybe.just(Resource2.of(ServerException.createServerException()));
				}
				List<NotifiedAd> advertisements = new LinkedList<>();
				try {
					for (int index = 0; index < jsonArray.length(); index++) {
						NotifiedAd advertisement = NotifiedAd.fromJson(jsonArray.getJSONObject(index));
						if (advertisement != null) {
							advertisements.add(advertisement);
						}
					}
				} catch (JSONException e) {
					Timber.e(e);
					return Maybe.just(Resource2.of(new NetworkException()));
				}
				NotifiedAdsResult result = new NotifiedAdsResult();
				result.setAdvertisements(advertisements);
				return Maybe.just(Resource2.of(result));
			});
	}

	/**
	 * Stores the id with an empty list through RealmRepository. Failures are only logged, so
	 * callers such as handleNotification carry on.
	 */
	public static void saveFavorites(long favoriteId) {
		try {
			RealmRepository.saveFavorites(favoriteId, new ArrayList<>(0));
		} catch (Exception e) {
			Timber.e(e);
		}
	}

	/**
	 * Reports delivery for every message, including repeats, and then acts only on messages
	 * RealmRepository reports as new. INBOX stores the message id and shows a notification. LOGOUT
	 * clears all data and opens the login screen as a new task. CLEAR_CACHE clears cached
	 * entities. Any other action is saved as an inbox message and shown.
	 */
	public static void handleNotification(NotificationModel notification, String src) {
		MessageDeliveryReporter.reportDelivery(notification.getMessageIdValue(), src);
		// This is a unique message
		if (RealmRepository.isNewMessage(notification.getMessageIdValue(), notification.getActionType())) {
			// Handle message
			switch (notification.getActionType()) {
			case "com.meltezo.android.app.INBOX":
				saveFavorites(notification.getMessageIdValue());
				break;
			case "com.meltezo.android.app.LOGOUT":
				AppPreferences.clearAllData();
				LoginStep1Activity.launchNewTask(MyApplication.getInstance());
				// Returns so that no notification is shown after a logout.
				return;
			case "com.meltezo.android.app.CLEAR_CACHE":
				AppPreferences.clearCachedEntities();
				// Returns because clearing the cache shows no notification.
				return;
			default:
				RealmRepository.saveInboxMessage(notification);
				break;
			}
			// Reached only by INBOX and the default case, so only those two actions produce a
			// visible notification.
			NotificationHelper.show(MyApplication.getInstance(), notification);
		}
	}
}
