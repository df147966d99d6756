/*
 * Sends the account, resume and ad-setting calls to the server and hands each result back as an
 * RxJava Single or Maybe of Resource2. Most calls build a JSON body from the stored user's auth
 * token and their argument, and log it to analytics without the token. Inside a defer they then
 * queue a Volley request tagged "UserBl" and block on a RequestFuture on the io scheduler. The
 * reply is parsed, and a success flag or auth token picks the data path, while known error codes
 * pick specific exceptions. Logins, sign-ups, profile and resume fetches, personal-info saves and
 * position saves also write to the local store through RealmRepository.
 */
package com.meltezo.android.app.mvp.advertisement2;

import timber.log.Timber;
import android.content.Context;

import com.android.volley.Request;
import com.android.volley.toolbox.RequestFuture;
import com.meltezo.android.app.base.CancelToken;
import com.meltezo.android.app.base.EventParams;
import com.meltezo.android.app.exceptions.BadUserNamePasswordException;
import com.meltezo.android.app.exceptions.CannotDoRequestException;
import com.meltezo.android.app.exceptions.DegreeLevelIsRequiredException;
import com.meltezo.android.app.exceptions.EmailAlreadyRegisteredException;
import com.meltezo.android.app.exceptions.InvalidAwayStatus;
import com.meltezo.android.app.exceptions.InvalidDegreeLevelException;
import com.meltezo.android.app.exceptions.InvalidEmploymentStatusException;
import com.meltezo.android.app.exceptions.InvalidUniversityTypeException;
import com.meltezo.android.app.exceptions.MarriageException;
import com.meltezo.android.app.exceptions.MilitaryException;
import com.meltezo.android.app.exceptions.NetworkException;
import com.meltezo.android.app.exceptions.NoUserNamePasswordException;
import com.meltezo.android.app.exceptions.NullAuthTokenException;
import com.meltezo.android.app.exceptions.ReachingMaxPositionCountException;
import com.meltezo.android.app.exceptions.RetryException;
import com.meltezo.android.app.exceptions.SelectingAtLeast1AdRelationException;
import com.meltezo.android.app.exceptions.SelectingAtLeast1Region;
import com.meltezo.android.app.exceptions.ServerException;
import com.meltezo.android.app.exceptions.UnknownException;
import com.meltezo.android.app.exceptions.UnknownServerException;
import com.meltezo.android.app.exceptions.UnsuccessfulLoginException;
import com.meltezo.android.app.exceptions.UserNotAuthorizedException;
import com.meltezo.android.app.exceptions.UserNotFoundException;
import com.meltezo.android.app.exceptions.certificate.TooLongCertificateException;
import com.meltezo.android.app.exceptions.city.NullCityException;
import com.meltezo.android.app.exceptions.education.DeleteOnlyEducationException;
import com.meltezo.android.app.exceptions.email.EmailBadGmailException;
import com.meltezo.android.app.exceptions.email.EmailBadPatternException;
import com.meltezo.android.app.exceptions.email.EmailBadYmailException;
import com.meltezo.android.app.exceptions.email.EmailNotFoundException;
import com.meltezo.android.app.exceptions.email.EmailNullException;
import com.meltezo.android.app.exceptions.email.EmailStartsWithWwwException;
import com.meltezo.android.app.exceptions.endingDate.EndDateException;
import com.meltezo.android.app.exceptions.field.InvalidFieldException;
import com.meltezo.android.app.exceptions.field.NullFieldException;
import com.meltezo.android.app.exceptions.gender.NullGenderException;
import com.meltezo.android.app.exceptions.mobile.MobilePatternException;
import com.meltezo.android.app.exceptions.name.NullNameException;
import com.meltezo.android.app.exceptions.skill.TooLongSkillException;
import com.meltezo.android.app.exceptions.startingDate.NullStartingDateException;
import com.meltezo.android.app.exceptions.startingDate.StartDateException;
import com.meltezo.android.app.exceptions.userPortfolio.BadPortfolioTypeException;
import com.meltezo.android.app.exceptions.userPortfolio.MismatchPortfolioTypeException;
import com.meltezo.android.app.exceptions.userPortfolio.TooManyPortfoliosException;
import com.meltezo.android.app.mvp.ModelLayer.CertificatesInfo;
import com.meltezo.android.app.mvp.ModelLayer.entity.CoursesInfo;
import com.meltezo.android.app.mvp.ModelLayer.entity.EducationsInfo;
import com.meltezo.android.app.mvp.ModelLayer.entity.EmploymentInfoParam;
import com.meltezo.android.app.mvp.ModelLayer.entity.ExperiencesInfo;
import com.meltezo.android.app.mvp.ModelLayer.entity.JobPosition;
import com.meltezo.android.app.mvp.ModelLayer.entity.JobPositionGroup;
import com.meltezo.android.app.mvp.ModelLayer.entity.LanguagesInfo;
import com.meltezo.android.app.mvp.ModelLayer.entity.LoginRequest;
import com.meltezo.android.app.mvp.ModelLayer.entity.Marriage;
import com.meltezo.android.app.mvp.ModelLayer.entity.MilitaryService;
import com.meltezo.android.app.mvp.ModelLayer.entity.PersonalInfo;
import com.meltezo.android.app.mvp.ModelLayer.entity.PortfoliosInfo;
import com.meltezo.android.app.mvp.ModelLayer.entity.ProjectsInfo;
import com.meltezo.android.app.mvp.ModelLayer.entity.PublicationsInfo;
import com.meltezo.android.app.mvp.ModelLayer.entity.ReceiveAdvSetting;
import com.meltezo.android.app.mvp.ModelLayer.entity.RegisterRequest;
import com.meltezo.android.app.mvp.ModelLayer.entity.SkillsInfo;
import com.meltezo.android.app.mvp.ModelLayer.entity.UserCertificate;
import com.meltezo.android.app.mvp.ModelLayer.entity.UserCourse;
import com.meltezo.android.app.mvp.ModelLayer.entity.UserEducation;
import com.meltezo.android.app.mvp.ModelLayer.entity.UserExperience;
import com.meltezo.android.app.mvp.ModelLayer.entity.UserLanguage;
import com.meltezo.android.app.mvp.ModelLayer.entity.UserPortfolio;
import com.meltezo.android.app.mvp.ModelLayer.entity.UserProfile;
import com.meltezo.android.app.mvp.ModelLayer.entity.UserProfile2;
import com.meltezo.android.app.mvp.ModelLayer.entity.UserProject;
import com.meltezo.android.app.mvp.ModelLayer.entity.UserPublication;
import com.meltezo.android.app.mvp.ModelLayer.entity.UserResume;
import com.meltezo.android.app.mvp.ModelLayer.entity.UserSkill;
import com.meltezo.android.app.mvp.ModelLayer.entity.factory.ReceiveAdvSettingFactory;
import com.meltezo.android.app.mvp.ModelLayer.entity.factory.UserProfileFactory;
import com.meltezo.android.app.util.AnalyticsLogger;
import com.meltezo.android.app.util.AppUtils;
import com.meltezo.android.app.util.JsonUtils;

import app.db.migration.RealmRepository;

import app.data.Resource2;
import com.android.volley.toolbox.StringRequest;
import app.core.lib.common.network.RequestQueueHolder;

import io.reactivex.Maybe;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import org.apache.commons.lang3.StringUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ExecutionException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Server calls for the user's account, resume and advertisement settings. Each call builds a JSON
 * body, posts it through the shared Volley queue, blocks on a RequestFuture, and maps the reply to
 * a Resource2 holding either data or an exception. Server error codes are mapped to specific
 * exceptions, and unknown codes fall back to generic ones.
 */
public class UserService extends CancelToken {

  /**
   * Reads the stored user once, when the method is called, not when the Maybe is subscribed. With
   * no stored user the result is already decided and no request is made. Otherwise each
   * subscription posts the captured token. A resume that parses goes through cacheResumeInfo,
   * which writes its personal info locally before it reaches the subscriber.
   */
  public static Maybe<Resource2<UserResume>> getResume() {
    final PersonalInfo personalInfo = RealmRepository.getPersonalInfo();

    // With no stored user there is no token to send, so the call ends here with a
    // NullAuthTokenException Resource2 and no request is queued.
    if (personalInfo == null) {
      return Maybe.just(Resource2.<UserResume>of(new NullAuthTokenException()));
    }

    // The body is turned into a string before the defer. A resubscription therefore sends this
    // same token even if the stored user changes later. A JSONException is only logged and leaves
    // the token out of the body.
    JSONObject jsonData = new JSONObject();
    try {
      jsonData.put("auth_token", (personalInfo == null ? "" : personalInfo.getAuthToken()));
    } catch (JSONException e) {
      Timber.e(e);
    }

    final String body = jsonData.toString();

    // defer runs this block once per subscriber, so every subscription queues a fresh request. The
    // subscribeOn(io) below keeps the blocking get off the caller's thread.
    return Maybe.<Resource2<UserResume>>defer(() -> {
      RequestFuture<String> future = RequestFuture.newFuture();

      // The same future fills both listener slots. The success listener completes get() with the
      // reply text, and the error listener makes get() throw an ExecutionException that wraps the
      // Volley error.
      Request<String> request = new StringRequest(Request.Method.POST,
          "https://app.jobs.example/v1/resumes/get-resume.json", future, future) {
        // getBody is overridden so the JSON text goes out as the raw POST body. String.getBytes
        // uses the platform default charset, which on Android is UTF-8.
        @Override public byte[] getBody() {
          return body.getBytes();
        }
      };

      // The shared tag lets every request from this class be cancelled together through the
      // queue's cancelAll with that tag.
      request.setTag("UserBl");
      RequestQueueHolder.getInstance().add(request);

      String responseStr = null;
      try {
        // Blocks the io thread until Volley delivers either a reply or an error.
        responseStr = future.get();
      } catch (final InterruptedException e) {
        Thread.currentThread().interrupt();
        return Maybe.empty();
      } catch (ExecutionException e) {
        return Maybe.just(Resource2.<UserResume>of(new NetworkException(e.getMessage())));
      }

      JSONObject root = null;
      try {
        root = new JSONObject(responseStr);
      } catch (JSONException e) {
        Timber.d(e, "responseStr = %s", responseStr);
        return Maybe.just(Resource2.<UserResume>of(new NetworkException(e.getMessage())));
      }
      // Any non-empty error value counts as failure. The whole reply text becomes the message of
      // the UnknownServerException, and no per-code mapping is done for this call.
      if (JsonUtils.hasNonEmptyValue(root, "error")) {
        Timber.e(new UnknownException(responseStr));
        return Maybe.just(Resource2.<UserResume>of(new UnknownServerException(responseStr)));
      }

      // A null from initWith is reported as an UnknownServerException whose cause is a new
      // RetryException. Login and sign-up use the same shape for replies they cannot use.
      UserResume userResume = UserResume.initWith(root);
      if (userResume == null) {
        return Maybe.just(Resource2.<UserResume>of(
            new UnknownServerException(RetryException.create())));
      }

      // Only this path carries data, and it is the only one on which the map step below stores
      // personal info, because cacheResumeInfo skips error Resources.
      return Maybe.just(Resource2.of(userResume));
    })
        .subscribeOn(Schedulers.io())
        .map(UserService::cacheResumeInfo);
  }

  /**
   * Checks an address with the server before registration. The analytics event, address included,
   * is logged when the method is called, even if the Single is never subscribed. A valid address
   * yields true, and each rejection comes back as a Resource2 holding the exception for its code.
   */
  public Single<Resource2<Boolean>> checkEmail(final String email) {
    EventParams eventParams = EventParams.create();
    eventParams.put("email", email);
    AnalyticsLogger.logEvent("UserBl", "checkEmail", eventParams);

    return Single.<Resource2<Boolean>>defer(() -> {
      RequestFuture<String> future = RequestFuture.newFuture();
      // EmailBodyRequest2 receives this instance, the future as both listeners, and the raw
      // address instead of a prebuilt JSON body.
      Request<String> request = new EmailBodyRequest2(this, Request.Method.POST,
          "https://app.jobs.example/v1/users/validate-email.json", future, future, email);

      request.setTag("UserBl");
      RequestQueueHolder.getInstance().add(request);
      // setRequest makes cancel on the future also cancel the queued Volley request.
      future.setRequest(request);

      String responseStr = null;
      try {
        responseStr = future.get();
      } catch (final InterruptedException e) {
        Thread.currentThread().interrupt();
        // Both an interrupt and a transport failure give a NetworkException with no message, where
        // getResume keeps the message.
        return Single.just(Resource2.<Boolean>of(new NetworkException()));
      } catch (ExecutionException e) {
        return Single.just(Resource2.<Boolean>of(new NetworkException()));
      }

      JSONObject root = null;
      try {
        root = new JSONObject(responseStr);
      } catch (JSONException e) {
        Timber.e(e);
        // An unparseable reply is reported as the generic unknown error, not as a network failure.
        return Single.just(Resource2.<Boolean>of(UnknownException.createUnknownException()));
      }
      // valid_data is checked before error is read, so a reply with valid_data true and an error
      // code still yields true.
      boolean validEmail = JsonUtils.getBoolean(root, "valid_data");
      if (validEmail) {
        return Single.just(Resource2.of(true));
      }

      final String error = JsonUtils.getString(root, "error");

      // Each known code maps to one email exception, so a bad pattern, a missing address, an
      // address already in use and the three rejected address forms can be told apart. Any other
      // code falls to default.
      switch (error) {
        case "INVALID_EMAIL": {
          return Single.just(Resource2.<Boolean>of(new EmailBadPatternException()));
        }

        case "NO_EMAIL_PROVIDED": {
          return Single.<Resource2<Boolean>>just(Resource2.<Boolean>of(new EmailNullException()));
        }

        case "ALREADY_REGISTERED": {
          return Single.just(Resource2.<Boolean>of(new EmailAlreadyRegisteredException()));
        }

        case "BAD_EMAIL_GMAIL": {
          return Single.just(Resource2.<Boolean>of(new EmailBadGmailException()));
        }

        case "BAD_EMAIL_YAHOO": {
          return Single.just(Resource2.<Boolean>of(new EmailBadYmailException()));
        }

        case "BAD_EMAIL_NO_WWW": {
          return Single.just(Resource2.<Boolean>of(new EmailStartsWithWwwException()));
        }

        default:
          // An unknown code is logged with the raw reply at debug level and shown to the caller as
          // the generic unknown error.
          Timber.d(new UnknownServerException(), "responseStr = %s", responseStr);
          return Single.just(Resource2.<Boolean>of(UnknownException.createUnknownException()));
      }
    }).subscribeOn(Schedulers.io());
  }

  /**
   * Asks the server to start password recovery for an address. Success means the reply has no
   * error code, not that it has a success flag. No subscribeOn is applied to this Single, so the
   * deferred block and its blocking get run on whichever thread subscribes.
   */
  public Single<Resource2<Boolean>> resetPassword(final String email) {
    EventParams eventParams = EventParams.create();
    eventParams.put("email", email);
    AnalyticsLogger.logEvent("UserBl", "resetPassword", eventParams);

    return Single.<Resource2<Boolean>>defer(() -> {
      RequestFuture<String> requestFuture = RequestFuture.newFuture();
      EmailBodyRequest emailBodyRequest = new EmailBodyRequest(this, Request.Method.POST,
          "https://app.jobs.example/v1/users/forgot-password.json", requestFuture,
          requestFuture, email);

      // Here the future is linked to the request before the request is queued, so a cancel on the
      // future reaches the request from the start.
      requestFuture.setRequest(emailBodyRequest);
      emailBodyRequest.setTag("UserBl");
      RequestQueueHolder.getInstance().add(emailBodyRequest);

      String responseStr = null;
      try {
        responseStr = requestFuture.get();
      } catch (final InterruptedException e) {
        Thread.currentThread().interrupt();
        // Interrupt and transport failures both keep the exception message in the
        // NetworkException.
        return Single.just(Resource2.<Boolean>of(new NetworkException(e.getMessage())));
      } catch (ExecutionException e) {
        return Single.just(Resource2.<Boolean>of(new NetworkException(e.getMessage())));
      }

      JSONObject root = null;
      try {
        root = new JSONObject(responseStr);
      } catch (final JSONException e) {
        Timber.e(e);
        return Single.just(Resource2.<Boolean>of(new NetworkException(e.getMessage())));
      }
      // An empty error takes the else branch and yields true, whatever else the reply holds.
      final String error = JsonUtils.getString(root, "error");
      if (StringUtils.isNotEmpty(error)) {
        switch (error) {
          case "EMAIL_NOT_FOUND":
            return Single.<Resource2<Boolean>>just(
                Resource2.<Boolean>of(new EmailNotFoundException()));

          case "INVALID_EMAIL_FORMAT":
            return Single.just(Resource2.<Boolean>of(new EmailBadPatternException()));

          default:
            // Codes other than the two known ones are logged as a ServerException and shown to the
            // caller as a plain NetworkException.
            Timber.e(new ServerException("Not known Exception returned by API !!!"));
            return Single.just(Resource2.<Boolean>of(new NetworkException()));
        }
      } else {
        return Single.just(Resource2.of(true));
      }
    });
  }

  /**
   * Saves the free-text resume description. A null argument is sent as an empty string, and other
   * input is trimmed first. On success the caller gets back the exact text that was sent, not text
   * read back from the server.
   */
  public Single<Resource2<String>> saveResumeDescription(String description) {
    // Example: the input "  Senior developer \n" is sent and returned as "Senior developer".
    description = (description == null ? "" : description.trim());
    // The copy is needed because the lambda can only capture an effectively final variable, and
    // description was reassigned above.
    final String descriptionFinal = description;

    JSONObject jsonData = new JSONObject();
    try {
      // With no stored user the token is sent as an empty string and the request still goes out.
      PersonalInfo personalInfo = RealmRepository.getPersonalInfo();
      jsonData.put("auth_token", (personalInfo == null ? "" : personalInfo.getAuthToken()));
      jsonData.put("device_id", AppUtils.getFallbackId());
      jsonData.put("description", description);
    } catch (JSONException e) {
      Timber.e(e);
    }

    final String params = jsonData.toString();

    EventParams eventParams = EventParams.create();
    // loggableParams removes auth_token, so this event holds only device_id and description.
    eventParams.put("param", loggableParams(jsonData));
    AnalyticsLogger.logEvent("UserBl", "saveResumeDescription", eventParams);

    return Single.<Resource2<String>>defer(() -> {
      RequestFuture<String> future = RequestFuture.newFuture();
      // The prebuilt body string is posted through DeleteBodyRequest, using the POST method given
      // here.
      Request<String> request = new DeleteBodyRequest(this, Request.Method.POST,
          "https://app.jobs.example/v1/resumes/save-description.json", future, future, params);

      request.setTag("UserBl");
      RequestQueueHolder.getInstance().add(request);

      String responseStr = null;
      try {
        responseStr = future.get();
        // The raw reply is sent to analytics only after get returns, so failed calls produce no
        // response event.
        EventParams responseParams = EventParams.create();
        responseParams.put("responseStr", responseStr);
        AnalyticsLogger.logEvent("UserBl", "saveResumeDescription", responseParams);
      } catch (final InterruptedException e) {
        Thread.currentThread().interrupt();
        // On interrupt the flag is restored and Single.never() is returned, so the subscriber
        // receives neither a success nor an error for this call.
        return Single.never();
      } catch (ExecutionException e) {
        Timber.e(e);
        return Single.just(Resource2.<String>of(new NetworkException()));
      }

      // An empty reply is reported as a network failure before any parse is tried.
      if (StringUtils.isEmpty(responseStr)) {
        return Single.just(Resource2.<String>of(new NetworkException()));
      }

      // This parse is not inside a try block. A reply that is not valid JSON ends the Single with
      // an error instead of a Resource2.
      JSONObject root = new JSONObject(responseStr);

      // Any non-empty success value counts. The description is not read back from the reply, so
      // the returned value is descriptionFinal.
      if (JsonUtils.hasNonEmptyValue(root, "success")) {
        return Single.just(Resource2.of(descriptionFinal));
      } else {
        String error = JsonUtils.getString(root, "error");
        if (StringUtils.isNotBlank(error)) {
          switch (error) {
            // BAD_INPUT is the only code with its own result, an UnknownServerException logged at
            // error level. Every other code becomes a NetworkException.
            case "BAD_INPUT": {
              Timber.e("error = \"BAD_INPUT\"");
              return Single.<Resource2<String>>
                  just(Resource2.<String>of(new UnknownServerException()));
            }

            default: {
              Timber.d(new UnknownServerException(error), "response str = [%s]",
                  responseStr);
              return Single.<Resource2<String>>just(Resource2.<String>of(new NetworkException()));
            }
          }
        }
      }

      // Reached when success is empty and error is blank, so the reply carries neither outcome.
      return Single.just(Resource2.<String>of(new NetworkException()));
    }).subscribeOn(Schedulers.io());
  }

  /**
   * Registers a new account from the form. On success the user returned by the server is stored
   * locally before it is emitted. The request JSON is built once, when called, so every
   * subscription posts the same JSON with the same timestamp.
   */
  public Single<Resource2<PersonalInfo>> signUp(final RegisterRequest registerForm) {
    Map<String, Object> map = new WeakHashMap<>();

    map.put("email", registerForm.getEmail());
    map.put("name", registerForm.getName());
    map.put("mobile", registerForm.getMobile());
    map.put("password", registerForm.getPassword());
    map.put("gender", registerForm.getGender());
    map.put("province_id", registerForm.getProvinceId());
    map.put("city_id", registerForm.getCityId());
    map.put("degree_level", registerForm.getDegreeLevel());
    map.put("field_id", registerForm.getFieldId());
    map.put("device_id", registerForm.getDeviceId());
    map.put("device_name", registerForm.getDeviceName());
    map.put("api_version", registerForm.getApiVersion());
    map.put("version", registerForm.getVersion());
    map.put("fcm_token", registerForm.getFcmToken());
    // The timestamp is sent as its decimal text, so 42 goes out as the JSON string "42", not as a
    // number.
    map.put("timestamp", String.valueOf(registerForm.getTimestamp()));

    // json still holds the password and is the body that is sent. The analytics copy is built from
    // a separate map below, so removing the key there leaves this string unchanged.
    final String json = new JSONObject(map).toString();

    // the password is kept out of everything that gets logged
    Map<String, Object> loggedMap = new WeakHashMap<>(map);
    loggedMap.remove("password");
    final String loggedJson = new JSONObject(loggedMap).toString();

    EventParams eventParams = EventParams.create();
    eventParams.put("param", loggedJson);
    AnalyticsLogger.logEvent("UserBl", "signUp", eventParams);

    return Single.<Resource2<PersonalInfo>>defer(() -> {
      RequestFuture<String> future = RequestFuture.newFuture();
      final TemplateBodyRequest request = new TemplateBodyRequest(this, Request.Method.POST,
          "https://app.jobs.example/v1/users/register.json", future, future, json);
      // Linking the future to the request lets cancel on the future stop the registration request
      // too.
      future.setRequest(request);
      request.setTag("UserBl");
      RequestQueueHolder.getInstance().add(request);

      String responseStr = null;
      try {
        responseStr = future.get();
      } catch (final InterruptedException e) {
        Thread.currentThread().interrupt();
        return Single.just(Resource2.<PersonalInfo>of(new NetworkException()));
      } catch (ExecutionException e) {
        Timber.e(e);
        return Single.just(Resource2.<PersonalInfo>of(new NetworkException()));
      }

      JSONObject root;
      try {
        root = new JSONObject(responseStr);
      } catch (JSONException e) {
        Timber.e(e);
        return Single.just(Resource2.<PersonalInfo>of(new NetworkException()));
      }

      // The error code is checked before the token, so a reply holding both an error and a token
      // is treated as a failure and nothing is stored.
      final String error = JsonUtils.getString(root, "error");
      if (StringUtils.isNotEmpty(error)) {
        switch (error) {
          case "ALREADY_REGISTERED":
            return Single.<Resource2<PersonalInfo>>just(
                Resource2.<PersonalInfo>of(new EmailAlreadyRegisteredException()));

          case "BAD_USERNAME_PASSWORD":
            return Single.<Resource2<PersonalInfo>>just(
                Resource2.<PersonalInfo>of(new BadUserNamePasswordException()));

          // Three distinct city codes share NullCityException, so the caller sees one city problem
          // whichever of them the server sends.
          case "BAD_CITY_PROVIDED":
          case "NO_CITY_PROVIDED":
          case "NO_CITYPROVIDED":
            return Single.<Resource2<PersonalInfo>>just(
                Resource2.<PersonalInfo>of(new NullCityException()));

          case "BAD_EMAIL_GMAIL":
            return Single.<Resource2<PersonalInfo>>just(
                Resource2.<PersonalInfo>of(new EmailBadGmailException()));

          case "BAD_EMAIL_YAHOO":
            return Single.<Resource2<PersonalInfo>>just(
                Resource2.<PersonalInfo>of(new EmailBadYmailException()));

          case "BAD_EMAIL_NO_WWW":
            return Single.<Resource2<PersonalInfo>>just(
                Resource2.<PersonalInfo>of(new EmailStartsWithWwwException()));

          case "BAD_MOBILE_NUMBER":
            return Single.<Resource2<PersonalInfo>>just(
                Resource2.<PersonalInfo>of(new MobilePatternException()));

          case "NO_NAME_PROVIDED":
            return Single.<Resource2<PersonalInfo>>just(
                Resource2.<PersonalInfo>of(new NullNameException()));

          case "NO_EMAIL_PROVIDED":
            return Single.<Resource2<PersonalInfo>>just(
                Resource2.<PersonalInfo>of(new EmailNullException()));

          case "INVALID_EMAIL":
            return Single.<Resource2<PersonalInfo>>just(
                Resource2.<PersonalInfo>of(new EmailBadPatternException()));

          case "INVALID_GENDER":
            return Single.<Resource2<PersonalInfo>>just(
                Resource2.<PersonalInfo>of(new NullGenderException()));

          case "INVALID_MILITARY_SERVICE":
            return Single.<Resource2<PersonalInfo>>just(
                Resource2.<PersonalInfo>of(new MilitaryException()));

          case "INVALID_MARRIAGE_STATUS":
            return Single.<Resource2<PersonalInfo>>just(
                Resource2.<PersonalInfo>of(new MarriageException()));

          // ERROR_SAVING_USER and unknown codes both log the code together with the request JSON
          // minus the password. Only unknown codes carry a RetryException cause.
          case "ERROR_SAVING_USER": {
            Timber.d(new UnknownServerException("error is[" + error + "]"),
                "prams JSON = %s", loggedJson);
            return Single.<Resource2<PersonalInfo>>just(
                Resource2.<PersonalInfo>of(new UnknownServerException()));
          }

          default: {
            Timber.d(new UnknownServerException("error is[" + error + "]"),
                "prams JSON = %s", loggedJson);
            return Single.just(Resource2.<PersonalInfo>of(
                new UnknownServerException(RetryException.create())));
          }
        }
      }

      // Success needs a non-blank auth_token. PersonalInfo.fromJson then reads the user from the
      // same root object that held it.
      String token = JsonUtils.getString(root, "auth_token");
      if (StringUtils.isNotBlank(token)) {
        PersonalInfo personalInfo = PersonalInfo.fromJson(root);

        // The save happens before the result is emitted, so it has finished by the time
        // subscribers react to the new user.
        RealmRepository.savePersonalInfo(personalInfo);

        return Single.just(Resource2.of(personalInfo));
      } else {
        Timber.e(new UnknownServerException("error is[" + error + "]"));
        return Single.just(Resource2.<PersonalInfo>of(new NetworkException()));
      }
    }).subscribeOn(Schedulers.io());
  }

  /**
   * Saves the chosen job positions for receiving ads. Unlike most calls, the token lookup, the
   * body and the request analytics event are all produced inside the outer defer, so they reflect
   * the stored user at subscription time. On a true result the same positions are also written
   * into the local resume on the main thread.
   */
  public static Single<Resource2<Boolean>> saveReceiveAdvPositions(
      final List<JobPosition> jobPositions) {
    return Single.<Resource2<Boolean>>defer(() -> {
      JSONObject jsonData = new JSONObject();

      // Defaults to an empty token when no user is stored. The request is still sent.
      String authToken = "";
      if (RealmRepository.getPersonalInfo() != null) {
        authToken = RealmRepository.getPersonalInfo().getAuthToken();
      }
      try {
        jsonData.put("auth_token", authToken);
        jsonData.put("device_id", AppUtils.getFallbackId());

        JSONArray positions = new JSONArray();
        // Each position adds its code to the array in list order. Two positions with codes a and b
        // send positions [a, b], and an empty list sends an empty array. A null list makes the
        // loop throw inside the defer, which ends the Single with an error.
        for (JobPosition jobPosition : jobPositions) {
          positions.put(jobPosition.getCod());
        }
        jsonData.put("positions", positions);
      } catch (JSONException e) {
        Timber.e(e);
      }

      final String body = jsonData.toString();

      EventParams eventParams = EventParams.create();
      eventParams.put("param", loggableParams(jsonData));
      AnalyticsLogger.logEvent("UserBl", "saveReceiveAdvPositions", eventParams);

      // The inner defer holds only the network exchange. Scheduling and the doOnSuccess hook are
      // chained onto it, and the outer defer returns that whole chain.
      return Single.<Resource2<Boolean>>defer(() -> {
        RequestFuture<String> future = RequestFuture.newFuture();
        StringRequest request = new StringRequest(Request.Method.POST,
            "https://app.jobs.example/v1/users/save-ad-positions.json", future, future) {
          @Override public byte[] getBody() {
            return body.getBytes();
          }
        };

        request.setTag("UserBl");
        RequestQueueHolder.getInstance().add(request);

        String responseStr = null;
        try {
          responseStr = future.get();
        } catch (final InterruptedException e) {
          Thread.currentThread().interrupt();
          // An interrupt here yields a data Resource2 of false, not an error. doOnSuccess reads
          // that as not saved and leaves the local resume alone.
          return Single.just(Resource2.<Boolean>of(false));
        } catch (ExecutionException e) {
          return Single.just(Resource2.<Boolean>of(new NetworkException()));
        }

        // This response event fires for every reply text that arrived, before parsing, so
        // unparseable replies are recorded too.
        EventParams responseParams = EventParams.create();
        responseParams.put("responseStr", responseStr);
        AnalyticsLogger.logEvent("UserBl", "saveReceiveAdvPositions", responseParams);

        JSONObject root = null;
        try {
          root = new JSONObject(responseStr);
        } catch (JSONException e) {
          Timber.d(e, "responseStr = %s", responseStr);
          return Single.just(Resource2.<Boolean>of(
              new UnknownServerException(RetryException.create())));
        }

        final String error = JsonUtils.getString(root, "error");
        if (StringUtils.isNotEmpty(error)) {
          // A second analytics event records only the error code, before the code is mapped.
          EventParams errorParams = EventParams.create();
          errorParams.put("error", error);
          AnalyticsLogger.logEvent("UserBl", "saveReceiveAdvPositions", errorParams);

          switch (error) {
            // The codes for reaching the maximum and for selecting too many options lead to the
            // same ReachingMaxPositionCountException.
            case "POSITIONS_MAX_REACHED": {
              return Single.just(Resource2.<Boolean>of(new ReachingMaxPositionCountException()));
            }

            case "TOO_MANY_OPTIONS_SELECTED": {
              return Single.just(Resource2.<Boolean>of(new ReachingMaxPositionCountException()));
            }

            case "SELECT_AT_LEAST_ONE_AD_OPTION": {
              return Single.just(
                  Resource2.<Boolean>of(new SelectingAtLeast1AdRelationException()));
            }

            case "SELECT_AT_LEAST_ONE_REGION_OPTION": {
              return Single.just(Resource2.<Boolean>of(new SelectingAtLeast1Region()));
            }

            case "ERROR_SAVING_DATA": {
              return Single.just(Resource2.<Boolean>of(new CannotDoRequestException()));
            }

            default: {
              Timber.d(new UnknownServerException(error), "response str = [%s]",
                  responseStr);
              return Single.just(Resource2.<Boolean>of(new NetworkException()));
            }
          }
        } else if (JsonUtils.isEmptyValue(root, "result")) {
          Timber.e("'result' is blank");
          return Single.just(Resource2.<Boolean>of(new NetworkException()));
        } else {
          // result is read again as an object here, and its success key decides the outcome. A
          // blank success gives a NetworkException logged at error level.
          final JSONObject result = JsonUtils.getJsonObject(root, "result");
          if (JsonUtils.hasNonEmptyValue(result, "success")) {
            return Single.just(Resource2.of(true));
          } else {
            Timber.e("\"success\" key is blank.");
            return Single.just(Resource2.<Boolean>of(new NetworkException()));
          }
        }
      })
          .subscribeOn(Schedulers.io())
          .observeOn(AndroidSchedulers.mainThread())
          .doOnSuccess(result -> {
            // Only a non-error Resource2 whose data is true updates the local copy, with the same
            // list that was sent. Error results and the false from an interrupt leave it
            // unchanged. This runs on the main thread because of observeOn above.
            if (!result.isError() && result.getData()) {
              RealmRepository.updateResumeJobPositions(jobPositions);
            }
          });
    });
  }

  /**
   * Reads the stored user without any network call. A missing user and a failed read both become
   * UserNotFoundException Resources, the latter with the failure's message. Each path shown emits
   * one item.
   */
  public static Maybe<Resource2<PersonalInfo>> getCurrentUser() {
    return Maybe.<Resource2<PersonalInfo>>defer(() -> {
      try {
        PersonalInfo personalInfo = RealmRepository.getPersonalInfo();
        if (personalInfo == null) {
          return Maybe.just(Resource2.<PersonalInfo>of(new UserNotFoundException()));
        } else {
          return Maybe.just(Resource2.of(personalInfo));
        }
      } catch (Exception e) {
        Timber.e(e);
        return Maybe.just(Resource2.<PersonalInfo>of(new UserNotFoundException(e.getMessage())));
      }
    }).subscribeOn(Schedulers.io());
  }

  /**
   * Fetches the full profile and, when it parses, saves it locally as the resume before emitting
   * it. The stored user is read at subscription time, not when called, so a resubscription after a
   * login uses the new token.
   */
  public static Maybe<Resource2<UserProfile2>> getProfile() {
    return Maybe.<Resource2<UserProfile2>>defer(() -> {
      final PersonalInfo personalInfo = RealmRepository.getPersonalInfo();
      // With no stored user no request is made, and the result is the same
      // UserNotAuthorizedException the server's NOT_AUTHORIZED code maps to below.
      if (personalInfo == null) {
        return Maybe.just(Resource2.<UserProfile2>of(new UserNotAuthorizedException()));
      }
      RequestFuture<String> future = RequestFuture.newFuture();
      final Request<String> request =
          new StringRequest(Request.Method.POST,
              "https://app.jobs.example/v1/users/get-profile.json", future, future) {
            // The body is built each time Volley asks for it, from the user captured at
            // subscription. A JSONException yields an empty body instead of failing the call.
            @Override public byte[] getBody() {
              JSONObject jsonData = null;
              try {
                jsonData = new JSONObject();
                jsonData.put("auth_token", personalInfo.getAuthToken());
              } catch (JSONException e) {
                Timber.e(e);

                return new byte[0];
              }

              return jsonData.toString().getBytes();
            }
          };
      request.setTag("UserBl");
      RequestQueueHolder.getInstance().add(request);

      String responseStr = null;
      try {
        future.setRequest(request);
        responseStr = future.get();
      } catch (final InterruptedException e) {
        Thread.currentThread().interrupt();

        // An interrupt completes the Maybe empty, with no Resource2.
        return Maybe.empty();
      } catch (ExecutionException e) {
        return Maybe.just(Resource2.<UserProfile2>of(new NetworkException()));
      }

      // The raw reply, profile data included, is written to the debug log before parsing.
      Timber.d("responseStr = [%s]", responseStr);
      JSONObject root = null;
      try {
        root = new JSONObject(responseStr);
      } catch (JSONException e) {
        Timber.e(e);
        return Maybe.just(Resource2.<UserProfile2>of(new NetworkException()));
      }

      // hasKey is used here, not hasNonEmptyValue, so a reply holding an error key with an empty
      // value still enters the switch and ends in default as a NetworkException.
      if (JsonUtils.hasKey(root, "error")) {
        final String error = JsonUtils.getString(root, "error");
        switch (error) {
          // NOT_AUTHORIZED is the only mapped code. Every other code is logged with the reply and
          // reported as a NetworkException.
          case "NOT_AUTHORIZED": {
            return Maybe.just(Resource2.<UserProfile2>of(new UserNotAuthorizedException()));
          }

          default: {
            Timber.d(new UnknownServerException(error), "response str = [%s]",
                responseStr);
            return Maybe.just(Resource2.<UserProfile2>of(new NetworkException()));
          }
        }
      } else {
        // A null from the factory means the reply had no error key but could not be read as a
        // profile, which is reported as a network failure.
        UserProfile2 userProfile = UserProfileFactory.parseUserProfile(root);

        if (userProfile != null) {
          // The resume is saved before it is emitted. If saveResume throws, the exception escapes
          // the defer and ends the Maybe with an error instead of a Resource2.
          RealmRepository.saveResume(userProfile);

          return Maybe.just(Resource2.of(userProfile));
        } else {
          return Maybe.just(Resource2.<UserProfile2>of(new NetworkException()));
        }
      }
    }).subscribeOn(Schedulers.io());
  }

  /**
   * Saves one education entry and returns the education list read from the reply's educations
   * array. The stored user's token and the entry's JSON are captured when the method is called.
   */
  public Single<Resource2<EducationsInfo>> saveEducation(UserEducation userEducation) {
    JSONObject jsonData = new JSONObject();
    // This try catches any Exception, so a failure inside userEducation.toJson is only logged, and
    // the request goes out without an education key.
    try {
      PersonalInfo personalInfo = RealmRepository.getPersonalInfo();
      jsonData.put("auth_token", (personalInfo == null ? "" : personalInfo.getAuthToken()));
      jsonData.put("education", userEducation.toJson());
    } catch (Exception e) {
      Timber.e(e);
    }

    final String params = jsonData.toString();

    EventParams eventParams = EventParams.create();
    eventParams.put("param", loggableParams(jsonData));
    AnalyticsLogger.logEvent("UserBl", "saveEducationInfo", eventParams);

    return Single.<Resource2<EducationsInfo>>defer(() -> {
      RequestFuture<String> future = RequestFuture.newFuture();
      Request<String> request = new CvBodyRequest(this, Request.Method.POST,
          "https://app.jobs.example/v1/resumes/save-education.json", future, future, params);

      request.setTag("UserBl");
      RequestQueueHolder.getInstance().add(request);

      String responseStr = null;
      try {
        // The response analytics event is logged only when get returns normally.
        responseStr = future.get();
        EventParams responseParams = EventParams.create();
        responseParams.put("responseStr", responseStr);
        AnalyticsLogger.logEvent("UserBl", "saveEducationInfo", responseParams);
      } catch (final InterruptedException e) {
        Thread.currentThread().interrupt();
        // An interrupt gives a NetworkException Resource2 here, not the Single.never() that most
        // other save calls return.
        return Single.just(Resource2.<EducationsInfo>of(new NetworkException()));
      } catch (ExecutionException e) {
        Timber.e(e);
        return Single.just(Resource2.<EducationsInfo>of(new NetworkException()));
      }

      JSONObject root = null;
      try {
        root = new JSONObject(responseStr);
      } catch (JSONException e) {
        Timber.e(e);
        return Single.just(Resource2.<EducationsInfo>of(new NetworkException()));
      }

      if (JsonUtils.hasNonEmptyValue(root, "success")) {
        // getJSONArray throws when "educations" is missing or not an array. Inside the defer, that
        // ends the Single with an error rather than a NetworkException Resource2.
        final JSONArray jsonArray = root.getJSONArray("educations");
        EducationsInfo educationsInfo = EducationsInfo.fromJson(jsonArray);

        return Single.just(Resource2.of(educationsInfo));
      } else {
        String error = JsonUtils.getString(root, "error");

        if (StringUtils.isNotBlank(error)) {
          switch (error) {
            // Field, degree, university type and date codes each map to a specific validation
            // exception. INVALID_START_DATE maps to NullStartingDateException here, while the
            // experience, project, course, publication and portfolio saves use StartDateException.
            case "BAD_FIELD_ID": {
              return Single.just(Resource2.<EducationsInfo>of(new InvalidFieldException()));
            }

            case "BAD_DEGREELEVEL": {
              return Single.just(Resource2.<EducationsInfo>of(new InvalidDegreeLevelException()));
            }

            case "INVALID_UNIVERSITY_TYPE": {
              return Single.just(Resource2.<EducationsInfo>of(new InvalidUniversityTypeException()));
            }

            case "INVALID_END_DATE": {
              return Single.just(Resource2.<EducationsInfo>of(new EndDateException()));
            }

            case "INVALID_START_DATE": {
              return Single.just(Resource2.<EducationsInfo>of(new NullStartingDateException()));
            }

            case "NO_DEGREELEVEL_PROVIDED": {
              return Single.just(
                  Resource2.<EducationsInfo>of(new DegreeLevelIsRequiredException()));
            }

            case "NO_FIELD_PROVIDED": {
              return Single.just(Resource2.<EducationsInfo>of(new NullFieldException()));
            }

            default: {
              Timber.d(new UnknownServerException(error), "response str = [%s]",
                  responseStr);
              return Single.just(Resource2.<EducationsInfo>of(new NetworkException()));
            }
          }
        }
      }

      // Reached when success is empty and error is blank, so the reply names no outcome.
      return Single.just(Resource2.<EducationsInfo>of(new NetworkException()));
    }).subscribeOn(Schedulers.io());
  }

  /**
   * Signs in with a username and password and stores the user returned by the server locally. The
   * body is fixed when the method is called, and each subscription posts the same JSON.
   */
  public Single<Resource2<PersonalInfo>> login(final LoginRequest loginRequest, Context context) {
    Map<String, Object> map = new WeakHashMap<>();

    map.put("username", loginRequest.getUsername());
    map.put("password", loginRequest.getPassword());
    map.put("api_version", loginRequest.getApiVersion());
    map.put("version", loginRequest.getVersion());
    map.put("fcm_token", loginRequest.getFcmToken());
    map.put("timestamp", loginRequest.getTimestamp());
    map.put("device_name", loginRequest.getDeviceName());
    map.put("device_id", loginRequest.getDeviceId());

    // json still contains the password and is the body that is sent. The redacted copy for
    // analytics is made from a second map.
    final String json = new JSONObject(map).toString();

    // the password is kept out of the logged parameters
    Map<String, Object> loggedMap = new WeakHashMap<>(map);
    loggedMap.remove("password");

    EventParams eventParams = EventParams.create();
    eventParams.put("param", new JSONObject(loggedMap).toString());
    AnalyticsLogger.logEvent("UserBl", "login", eventParams);

    return Single.<Resource2<PersonalInfo>>defer(() -> {
      RequestFuture<String> future = RequestFuture.newFuture();
      final NotifyBodyRequest bodyRequest = new NotifyBodyRequest(this, Request.Method.POST,
          "https://app.jobs.example/v1/users/login.json", future, future, json);
      future.setRequest(bodyRequest);
      bodyRequest.setTag("UserBl");
      RequestQueueHolder.getInstance().add(bodyRequest);

      String responseStr = null;
      try {
        responseStr = future.get();
      } catch (final InterruptedException e) {
        Thread.currentThread().interrupt();
        return Single.just(Resource2.<PersonalInfo>of(new NetworkException()));
      } catch (ExecutionException e) {
        return Single.just(Resource2.<PersonalInfo>of(new NetworkException()));
      }

      JSONObject root;
      try {
        root = new JSONObject(responseStr);
      } catch (JSONException e) {
        Timber.e(e);
        // An unparseable reply is reported as an UnknownServerException with a RetryException
        // cause, not as a network failure.
        return Single.just(
            Resource2.<PersonalInfo>of(new UnknownServerException(RetryException.create())));
      }

      // As in signUp, an error code takes priority over any token in the same reply.
      final String error = JsonUtils.getString(root, "error");
      if (StringUtils.isNotEmpty(error)) {
        switch (error) {
          // UNSUCCESSFUL_LOGIN is logged with the full reply and returned with a RetryException
          // cause. Bad or missing credentials get their own exceptions without one.
          case "UNSUCCESSFUL_LOGIN":
            Timber.d(new UnsuccessfulLoginException(), "response str = [%s]",
                responseStr);
            return Single.just(Resource2.<PersonalInfo>of(
                new UnsuccessfulLoginException(RetryException.create())));

          case "BAD_USERNAME_PASSWORD":
            return Single.just(
                Resource2.<PersonalInfo>of(new BadUserNamePasswordException()));

          case "NO_USERNAME_OR_PASSWORD":
            return Single.just(
                Resource2.<PersonalInfo>of(new NoUserNamePasswordException()));

          default: {
            Timber.d(new UnknownServerException(error), "response str = [%s]",
                responseStr);
            return Single.just(Resource2.<PersonalInfo>of(
                new UnknownServerException(RetryException.create())));
          }
        }
      }

      // Here a token only needs to be non-empty, while signUp requires a non-blank one. A token of
      // a single space passes here but not there.
      String token = JsonUtils.getString(root, "auth_token");
      if (StringUtils.isNotEmpty(token)) {
        // The user is read from the whole reply root and saved before it is emitted, so
        // subscribers react only after the local write.
        PersonalInfo personalInfo = PersonalInfo.fromJson(root);
        RealmRepository.savePersonalInfo(personalInfo);
        return Single.just(Resource2.of(personalInfo));
      } else {
        // No error and no token is logged as a NullAuthTokenException but returned as an
        // UnknownServerException without a cause.
        Timber.d(new NullAuthTokenException(), "responseStr = %s", responseStr);
        return Single.just(Resource2.<PersonalInfo>of(new UnknownServerException()));
      }
    }).subscribeOn(Schedulers.io());
  }

  /**
   * Saves one language entry and returns the language list from the reply. The entry is sent in
   * the form getSerialized gives, not toJson, and the token is read when the method is called.
   */
  public Single<Resource2<LanguagesInfo>> saveLanguage(UserLanguage userLanguage) {
    JSONObject jsonData = new JSONObject();
    try {
      PersonalInfo personalInfo = RealmRepository.getPersonalInfo();
      jsonData.put("auth_token", (personalInfo == null ? "" : personalInfo.getAuthToken()));
      jsonData.put("language", userLanguage.getSerialized());
    } catch (JSONException e) {
      Timber.e(e);
    }

    final String params = jsonData.toString();

    EventParams eventParams = EventParams.create();
    eventParams.put("param", loggableParams(jsonData));
    AnalyticsLogger.logEvent("UserBl", "saveLanguage", eventParams);

    return Single.<Resource2<LanguagesInfo>>defer(() -> {
      RequestFuture<String> future = RequestFuture.newFuture();
      Request<String> request = new CvBodyRequest(this, Request.Method.POST,
          "https://app.jobs.example/v1/resumes/save-language.json", future, future, params);

      request.setTag("UserBl");
      RequestQueueHolder.getInstance().add(request);

      String responseStr = null;
      try {
        responseStr = future.get();
        EventParams responseParams = EventParams.create();
        responseParams.put("responseStr", responseStr);
        AnalyticsLogger.logEvent("UserBl", "saveLanguage", responseParams);
      } catch (final InterruptedException e) {
        Thread.currentThread().interrupt();
        // On interrupt the flag is restored and the returned Single never signals, so this call
        // produces no result for its subscriber.
        return Single.never();
      } catch (ExecutionException e) {
        return Single.just(Resource2.<LanguagesInfo>of(new NetworkException()));
      }

      // An empty reply is reported as a network failure before any parse is tried.
      if (StringUtils.isEmpty(responseStr)) {
        return Single.just(Resource2.<LanguagesInfo>of(new NetworkException()));
      }

      JSONObject root = null;
      try {
        root = new JSONObject(responseStr);
      } catch (JSONException e) {
        Timber.e(e);
        return Single.just(Resource2.<LanguagesInfo>of(new NetworkException()));
      }

      if (JsonUtils.hasNonEmptyValue(root, "success")) {
        // getJSONArray throws when "languages" is missing, which ends the Single with an error
        // instead of a Resource2.
        final JSONArray jsonArray = root.getJSONArray("languages");
        LanguagesInfo languagesInfo = LanguagesInfo.fromJson(jsonArray);

        return Single.just(Resource2.of(languagesInfo));
      } else {
        String error = JsonUtils.getString(root, "error");

        if (StringUtils.isNotBlank(error)) {
          switch (error) {
            // Four known codes are listed, but each returns the same NetworkException as default.
            // The only difference is that default also logs the reply at debug level.
            case "BAD_INPUT": {
              return Single.<Resource2<LanguagesInfo>>
                  just(Resource2.<LanguagesInfo>of(new NetworkException()));
            }

            case "INVALID_INPUT": {
              return Single.<Resource2<LanguagesInfo>>
                  just(Resource2.<LanguagesInfo>of(new NetworkException()));
            }

            case "INVALID_LANGUAGE": {
              return Single.<Resource2<LanguagesInfo>>
                  just(Resource2.<LanguagesInfo>of(new NetworkException()));
            }

            case "INVALID_PROFICIENCY": {
              return Single.<Resource2<LanguagesInfo>>
                  just(Resource2.<LanguagesInfo>of(new NetworkException()));
            }

            default: {
              Timber.d(new UnknownServerException(error), "response str = [%s]",
                  responseStr);
              return Single.just(Resource2.<LanguagesInfo>of(new NetworkException()));
            }
          }
        }
      }

      // Reached when success is empty and error is blank.
      return Single.just(Resource2.<LanguagesInfo>of(new NetworkException()));
    }).subscribeOn(Schedulers.io());
  }

  /**
   * Loads the stored ad-receiving settings and resolves them against the position catalogue passed
   * in. The token comes from the given user, not from the local store, and the body is built when
   * the method is called, so each subscription sends the same token.
   */
  public static Maybe<Resource2<ReceiveAdvSetting>> getReceiveAdvSetting(
      final List<JobPositionGroup> jobPositions, final PersonalInfo currentUsr) {
    JSONObject jsonData = new JSONObject();
    try {
      // currentUsr is dereferenced here, before the defer. A null user therefore throws at call
      // time instead of producing a Resource2.
      jsonData.put("auth_token", currentUsr.getAuthToken());
      jsonData.put("device_id", AppUtils.getFallbackId());
    } catch (JSONException e) {
      Timber.e(e);
    }

    final String body = jsonData.toString();

    EventParams eventParams = EventParams.create();
    eventParams.put("params", loggableParams(jsonData));
    AnalyticsLogger.logEvent("UserBl", "getReceiveAdvSetting", eventParams);

    return Maybe.<Resource2<ReceiveAdvSetting>>defer(() -> {
      RequestFuture<String> future = RequestFuture.newFuture();

      Request<String> request = new StringRequest(Request.Method.POST,
          "https://app.jobs.example/v1/users/get-ad-settings.json", future, future) {
        @Override public byte[] getBody() {
          return body.getBytes();
        }
      };

      request.setTag("UserBl");
      RequestQueueHolder.getInstance().add(request);

      String responseStr = null;
      try {
        responseStr = future.get();
      } catch (final InterruptedException e) {
        Thread.currentThread().interrupt();
        // An interrupt completes the Maybe empty instead of emitting a Resource2.
        return Maybe.empty();
      } catch (ExecutionException e) {
        // Transport failures keep the Volley error's message in the NetworkException.
        return Maybe.just(
            Resource2.<ReceiveAdvSetting>of(new NetworkException(e.getMessage())));
      }

      JSONObject root = null;
      try {
        root = new JSONObject(responseStr);
      } catch (final JSONException e) {
        Timber.d(e, "responseStr = %s", responseStr);
        return Maybe.just(
            Resource2.<ReceiveAdvSetting>of(new NetworkException(e.getMessage())));
      }

      String error = JsonUtils.getString(root, "error");
      if (StringUtils.isNotEmpty(error)) {
        switch (error) {
          // Only EMAIL_NOT_FOUND is mapped. Every other code is logged as a ServerException and
          // reported as a NetworkException.
          case "EMAIL_NOT_FOUND":
            return Maybe.<Resource2<ReceiveAdvSetting>>
                just(Resource2.<ReceiveAdvSetting>of(new EmailNotFoundException()));

          default: {
            Timber.e(new ServerException(error));
            return Maybe.<Resource2<ReceiveAdvSetting>>
                just(Resource2.<ReceiveAdvSetting>of(new NetworkException()));
          }
        }
      }

      try {
        // The parse sits inside this try, so a JSONException from the factory below becomes a
        // NetworkException Resource2 that keeps its message.
        JSONObject settings = JsonUtils.getJsonObject(root, "settings");
        // A reply with no settings object is logged with the full reply text and reported as a
        // network failure.
        if (settings == null) {
          Timber.e(new ServerException(
              "settings key not found.Response string is = " + responseStr));

          return Maybe.just(Resource2.<ReceiveAdvSetting>of(new NetworkException()));
        }

        final List<JobPosition> jobs = new ArrayList<>();
        // The groups are flattened in order into one list for the factory. For example, groups
        // holding [A, B] and [C] give [A, B, C]. A null group list throws inside the defer and
        // ends the Maybe with an error.
        for (JobPositionGroup jobPositionGroup : jobPositions) {
          jobs.addAll(jobPositionGroup.getJobPositions());
        }

        ReceiveAdvSetting receiveAdvSetting =
            ReceiveAdvSettingFactory.parseReceiveAdvSetting(settings, jobs);

        return Maybe.just(Resource2.of(receiveAdvSetting));
      } catch (JSONException e) {
        Timber.e(e);
        return Maybe.<Resource2<ReceiveAdvSetting>>just(
            Resource2.<ReceiveAdvSetting>of(new NetworkException(e.getMessage())));
      }
    }).subscribeOn(Schedulers.io());
  }

  /**
   * Saves one skill and returns the skill list from the reply. The token and the serialized skill
   * are captured when the method is called.
   */
  public Single<Resource2<SkillsInfo>> saveSkill(UserSkill userSkill) {
    JSONObject jsonData = new JSONObject();
    try {
      PersonalInfo personalInfo = RealmRepository.getPersonalInfo();
      jsonData.put("auth_token", (personalInfo == null ? "" : personalInfo.getAuthToken()));
      jsonData.put("skill", userSkill.getSerialized());
    } catch (JSONException e) {
      Timber.e(e);
    }

    final String params = jsonData.toString();

    EventParams eventParams = EventParams.create();
    eventParams.put("param", loggableParams(jsonData));
    AnalyticsLogger.logEvent("UserBl", "saveSkill", eventParams);

    return Single.<Resource2<SkillsInfo>>defer(() -> {
      RequestFuture<String> future = RequestFuture.newFuture();
      Request<String> request = new CvBodyRequest(this, Request.Method.POST,
          "https://app.jobs.example/v1/resumes/save-skill.json", future, future, params);

      request.setTag("UserBl");
      RequestQueueHolder.getInstance().add(request);

      String responseStr = null;
      try {
        responseStr = future.get();
        EventParams responseParams = EventParams.create();
        responseParams.put("responseStr", responseStr);
        AnalyticsLogger.logEvent("UserBl", "saveSkill", responseParams);
      } catch (final InterruptedException e) {
        Thread.currentThread().interrupt();
        // On interrupt the flag is restored and Single.never() is returned, so the subscriber gets
        // no outcome.
        return Single.never();
      } catch (ExecutionException e) {
        Timber.e(e);
        return Single.just(Resource2.<SkillsInfo>of(new NetworkException()));
      }

      if (StringUtils.isEmpty(responseStr)) {
        return Single.just(Resource2.<SkillsInfo>of(new NetworkException()));
      }

      JSONObject root;
      try {
        root = new JSONObject(responseStr);
      } catch (JSONException e) {
        Timber.d(e, "responseStr = [" + responseStr + "]");
        return Single.just(Resource2.<SkillsInfo>of(new NetworkException()));
      }

      if (JsonUtils.hasNonEmptyValue(root, "success")) {
        // Unlike the other save calls, the array is read through JsonUtils.getJsonArray instead of
        // root.getJSONArray, so how a missing skills key is handled depends on that helper.
        final JSONArray jsonArray = JsonUtils.getJsonArray(root, "skills");
        SkillsInfo skillsInfo = SkillsInfo.fromJson(jsonArray);

        return Single.just(Resource2.of(skillsInfo));
      } else {
        String error = JsonUtils.getString(root, "error");

        if (StringUtils.isNotBlank(error)) {
          switch (error) {
            // BAD_INPUT, INVALID_SKILL, INVALID_PROFICIENCY and INVALID_INPUT all give a plain
            // NetworkException without logging. Only TOO_LONG gets its own exception.
            case "BAD_INPUT": {
              return Single.<Resource2<SkillsInfo>>just(Resource2.<SkillsInfo>of(new NetworkException()));
            }

            case "INVALID_SKILL": {
              return Single.<Resource2<SkillsInfo>>just(Resource2.<SkillsInfo>of(new NetworkException()));
            }

            case "INVALID_PROFICIENCY": {
              return Single.<Resource2<SkillsInfo>>just(Resource2.<SkillsInfo>of(new NetworkException()));
            }

            case "INVALID_INPUT": {
              return Single.<Resource2<SkillsInfo>>just(Resource2.<SkillsInfo>of(new NetworkException()));
            }

            case "TOO_LONG": {
              return Single.<Resource2<SkillsInfo>>just(
                  Resource2.<SkillsInfo>of(new TooLongSkillException()));
            }

            default: {
              Timber.d(new UnknownServerException(error), "response str = [%s]",
                  responseStr);
              return Single.just(Resource2.<SkillsInfo>of(new NetworkException()));
            }
          }
        }
      }

      // Reached when success is empty and error is blank.
      return Single.just(Resource2.<SkillsInfo>of(new NetworkException()));
    }).subscribeOn(Schedulers.io());
  }

  /**
   * Saves one certificate and returns the certificate list from the reply. Unlike most save calls,
   * the future is linked to the request before the request is queued, so cancelling the future
   * also cancels the call.
   */
  public Single<Resource2<CertificatesInfo>> saveCertificate(UserCertificate userCertificate) {
    JSONObject jsonData = new JSONObject();
    try {
      PersonalInfo personalInfo = RealmRepository.getPersonalInfo();
      jsonData.put("auth_token", (personalInfo == null ? "" : personalInfo.getAuthToken()));
      jsonData.put("certificate", userCertificate.getSerialized());
    } catch (JSONException e) {
      Timber.e(e);
    }

    final String params = jsonData.toString();

    EventParams eventParams = EventParams.create();
    eventParams.put("param", loggableParams(jsonData));
    AnalyticsLogger.logEvent("UserBl", "saveCertificateInfo", eventParams);

    return Single.<Resource2<CertificatesInfo>>defer(() -> {
      RequestFuture<String> future = RequestFuture.newFuture();
      final CvBodyRequest request =
          new CvBodyRequest(this, Request.Method.POST,
              "https://app.jobs.example/v1/resumes/save-certificate.json", future, future,
              params);
      request.setTag("UserBl");
      future.setRequest(request);
      RequestQueueHolder.getInstance().add(request);

      String responseStr = null;
      try {
        responseStr = future.get();
        EventParams responseParams = EventParams.create();
        responseParams.put("responseStr", responseStr);
        AnalyticsLogger.logEvent("UserBl", "saveCertificateInfo", responseParams);
      } catch (final InterruptedException e) {
        Thread.currentThread().interrupt();
        return Single.never();
      } catch (ExecutionException e) {
        Timber.e(e);
        return Single.just(Resource2.<CertificatesInfo>of(new NetworkException()));
      }

      // An empty reply is a network failure, checked before parsing.
      if (StringUtils.isEmpty(responseStr)) {
        return Single.just(Resource2.<CertificatesInfo>of(new NetworkException()));
      }

      JSONObject root;
      try {
        root = new JSONObject(responseStr);
      } catch (JSONException e) {
        Timber.e(e);
        return Single.just(Resource2.<CertificatesInfo>of(new NetworkException()));
      }

      if (JsonUtils.hasNonEmptyValue(root, "success")) {
        // A success reply must carry a certificates array. Without one, the JSONException thrown
        // here becomes the Single's error.
        final JSONArray jsonArray = root.getJSONArray("certificates");
        CertificatesInfo certificatesInfo = CertificatesInfo.fromJson(jsonArray);

        return Single.just(Resource2.of(certificatesInfo));
      } else {
        String error = JsonUtils.getString(root, "error");
        if (StringUtils.isNotBlank(error)) {
          switch (error) {
            // BAD_INPUT, INVALID_CERTIFICATE and INVALID_INPUT return a NetworkException without
            // the debug log that default writes.
            case "BAD_INPUT": {
              return Single.<Resource2<CertificatesInfo>>
                  just(Resource2.<CertificatesInfo>of(new NetworkException()));
            }

            case "INVALID_CERTIFICATE": {
              return Single.<Resource2<CertificatesInfo>>
                  just(Resource2.<CertificatesInfo>of(new NetworkException()));
            }

            case "INVALID_INPUT": {
              return Single.<Resource2<CertificatesInfo>>
                  just(Resource2.<CertificatesInfo>of(new NetworkException()));
            }

            // TOO_LONG is the only certificate code with its own exception.
            case "TOO_LONG": {
              return Single.<Resource2<CertificatesInfo>>
                  just(Resource2.<CertificatesInfo>of(new TooLongCertificateException()));
            }

            default: {
              Timber.d(new UnknownServerException(error), "response str = [%s]",
                  responseStr);
              return Single.just(Resource2.<CertificatesInfo>of(new NetworkException()));
            }
          }
        }
      }

      return Single.just(Resource2.<CertificatesInfo>of(new NetworkException()));
    }).subscribeOn(Schedulers.io());
  }

  /**
   * Saves one work-experience entry, serialized with toJson, through RawBodyRequest, and returns
   * the experience list from the reply. The body, token included, is fixed when the method is
   * called.
   */
  public Single<Resource2<ExperiencesInfo>> saveExperience(final UserExperience userExperience) {
    JSONObject jsonData = new JSONObject();
    try {
      PersonalInfo personalInfo = RealmRepository.getPersonalInfo();
      jsonData.put("auth_token", (personalInfo == null ? "" : personalInfo.getAuthToken()));
      jsonData.put("experience", userExperience.toJson());
    } catch (JSONException e) {
      Timber.e(e);
    }

    final String params = jsonData.toString();

    EventParams eventParams = EventParams.create();
    eventParams.put("param", loggableParams(jsonData));
    AnalyticsLogger.logEvent("UserBl", "saveExperience", eventParams);

    return Single.<Resource2<ExperiencesInfo>>defer(() -> {
      RequestFuture<String> future = RequestFuture.newFuture();
      final RawBodyRequest request =
          new RawBodyRequest(this, Request.Method.POST,
              "https://app.jobs.example/v1/resumes/save-experience.json", future, future, params);
      request.setTag("UserBl");
      RequestQueueHolder.getInstance().add(request);

      String responseStr = null;
      try {
        responseStr = future.get();
        EventParams responseParams = EventParams.create();
        responseParams.put("responseStr", responseStr);
        AnalyticsLogger.logEvent("UserBl", "saveExperience", responseParams);
      } catch (final InterruptedException e) {
        Thread.currentThread().interrupt();
        // The interrupt flag is restored, and the returned Single never signals.
        return Single.never();
      } catch (ExecutionException e) {
        Timber.e(e);
        return Single.just(Resource2.<ExperiencesInfo>of(new NetworkException()));
      }

      if (StringUtils.isEmpty(responseStr)) {
        return Single.just(Resource2.<ExperiencesInfo>of(new NetworkException()));
      }

      JSONObject root = null;
      try {
        root = new JSONObject(responseStr);
      } catch (JSONException e) {
        Timber.d(e, "responseStr = %s", responseStr);
        return Single.just(Resource2.<ExperiencesInfo>of(new NetworkException()));
      }

      if (JsonUtils.hasNonEmptyValue(root, "success")) {
        // A success reply must carry an experiences array. Without one, the thrown JSONException
        // ends the Single with an error.
        final JSONArray jsonArray = root.getJSONArray("experiences");
        ExperiencesInfo experiencesInfo = ExperiencesInfo.fromJson(jsonArray);

        return Single.just(Resource2.of(experiencesInfo));
      } else {
        String error = JsonUtils.getString(root, "error");
        if (StringUtils.isNotBlank(error)) {
          switch (error) {
            // Company, position and input codes give a plain NetworkException. Only the two date
            // codes below map to specific exceptions.
            case "BAD_INPUT": {
              return Single.<Resource2<ExperiencesInfo>>
                  just(Resource2.<ExperiencesInfo>of(new NetworkException()));
            }

            case "INVALID_COMPANY": {
              return Single.<Resource2<ExperiencesInfo>>
                  just(Resource2.<ExperiencesInfo>of(new NetworkException()));
            }

            case "INVALID_POSITION": {
              return Single.<Resource2<ExperiencesInfo>>
                  just(Resource2.<ExperiencesInfo>of(new NetworkException()));
            }

            case "INVALID_INPUT": {
              return Single.<Resource2<ExperiencesInfo>>
                  just(Resource2.<ExperiencesInfo>of(new NetworkException()));
            }

            // INVALID_END_DATE maps to EndDateException and INVALID_START_DATE to
            // StartDateException.
            case "INVALID_END_DATE": {
              return Single.<Resource2<ExperiencesInfo>>
                  just(Resource2.<ExperiencesInfo>of(new EndDateException()));
            }

            case "INVALID_START_DATE": {
              return Single.<Resource2<ExperiencesInfo>>
                  just(Resource2.<ExperiencesInfo>of(new StartDateException()));
            }

            default: {
              Timber.d(new UnknownServerException(error), "response str = [%s]",
                  responseStr);
              return Single.just(Resource2.<ExperiencesInfo>of(new NetworkException()));
            }
          }
        }
      }

      // Reached when success is empty and error is blank.
      return Single.just(Resource2.<ExperiencesInfo>of(new NetworkException()));
    }).subscribeOn(Schedulers.io());
  }

  /**
   * Saves one project entry and returns the project list from the reply. The token and the project
   * JSON are captured when the method is called.
   */
  public Single<Resource2<ProjectsInfo>> saveProject(final UserProject userProject) {
    JSONObject jsonData = new JSONObject();
    try {
      PersonalInfo personalInfo = RealmRepository.getPersonalInfo();
      jsonData.put("auth_token", (personalInfo == null ? "" : personalInfo.getAuthToken()));
      jsonData.put("project", userProject.toJson());
    } catch (JSONException e) {
      Timber.e(e);
    }

    final String params = jsonData.toString();

    EventParams eventParams = EventParams.create();
    eventParams.put("param", loggableParams(jsonData));
    AnalyticsLogger.logEvent("UserBl", "saveProjectInfo", eventParams);

    return Single.<Resource2<ProjectsInfo>>defer(() -> {
      RequestFuture<String> future = RequestFuture.newFuture();
      final CvBodyRequest request =
          new CvBodyRequest(this, Request.Method.POST,
              "https://app.jobs.example/v1/resumes/save-project.json", future, future, params);
      request.setTag("UserBl");
      RequestQueueHolder.getInstance().add(request);

      String responseStr = null;
      try {
        responseStr = future.get();
        EventParams responseParams = EventParams.create();
        responseParams.put("responseStr", responseStr);
        AnalyticsLogger.logEvent("UserBl", "saveProjectInfo", responseParams);
      } catch (final InterruptedException e) {
        Thread.currentThread().interrupt();
        return Single.never();
      } catch (ExecutionException e) {
        Timber.e(e);
        return Single.just(Resource2.<ProjectsInfo>of(new NetworkException()));
      }

      if (StringUtils.isEmpty(responseStr)) {
        return Single.just(Resource2.<ProjectsInfo>of(new NetworkException()));
      }

      JSONObject root = null;
      try {
        root = new JSONObject(responseStr);
      } catch (JSONException e) {
        Timber.d(e, "responseStr = %s", responseStr);
        return Single.just(Resource2.<ProjectsInfo>of(new NetworkException()));
      }

      if (JsonUtils.hasNonEmptyValue(root, "success")) {
        // A success reply without a projects array throws here, and the Single ends with that
        // error.
        final JSONArray jsonArray = root.getJSONArray("projects");
        ProjectsInfo projectsInfo = ProjectsInfo.fromJson(jsonArray);

        return Single.just(Resource2.of(projectsInfo));
      } else {
        String error = JsonUtils.getString(root, "error");
        if (StringUtils.isNotBlank(error)) {
          switch (error) {
            // Six known codes, from a missing project name to a bad URL or position, return a
            // NetworkException without logging. Only the date codes get specific exceptions.
            case "NO_PROJECT_NAME_GIVEN": {
              return Single.just(Resource2.<ProjectsInfo>of(new NetworkException()));
            }

            case "ERROR_OCCURRED": {
              return Single.just(Resource2.<ProjectsInfo>of(new NetworkException()));
            }

            case "BAD_INPUT": {
              return Single.just(Resource2.<ProjectsInfo>of(new NetworkException()));
            }

            case "INVALID_INPUT": {
              return Single.just(Resource2.<ProjectsInfo>of(new NetworkException()));
            }

            case "INVALID_URL": {
              return Single.just(Resource2.<ProjectsInfo>of(new NetworkException()));
            }

            case "INVALID_POSITION": {
              return Single.just(Resource2.<ProjectsInfo>of(new NetworkException()));
            }

            case "INVALID_END_DATE": {
              return Single.just(Resource2.<ProjectsInfo>of(new EndDateException()));
            }

            case "INVALID_START_DATE": {
              return Single.just(Resource2.<ProjectsInfo>of(new StartDateException()));
            }

            default: {
              Timber.d(new UnknownServerException(error), "response str = [%s]",
                  responseStr);
              return Single.just(Resource2.<ProjectsInfo>of(new NetworkException()));
            }
          }
        }
      }

      // Reached when success is empty and error is blank.
      return Single.just(Resource2.<ProjectsInfo>of(new NetworkException()));
    }).subscribeOn(Schedulers.io());
  }

  /**
   * Saves one course and returns the course list from the reply. The handling mirrors saveProject,
   * with NO_COURSE_NAME_GIVEN in place of the project-name code.
   */
  public Single<Resource2<CoursesInfo>> saveCourse(final UserCourse userCourse) {
    JSONObject jsonData = new JSONObject();
    try {
      PersonalInfo personalInfo = RealmRepository.getPersonalInfo();
      jsonData.put("auth_token", (personalInfo == null ? "" : personalInfo.getAuthToken()));
      jsonData.put("course", userCourse.toJson());
    } catch (JSONException e) {
      Timber.e(e);
    }

    final String params = jsonData.toString();

    EventParams eventParams = EventParams.create();
    eventParams.put("param", loggableParams(jsonData));
    AnalyticsLogger.logEvent("UserBl", "saveCourse", eventParams);

    return Single.<Resource2<CoursesInfo>>defer(() -> {
      RequestFuture<String> future = RequestFuture.newFuture();
      final CvBodyRequest request =
          new CvBodyRequest(this, Request.Method.POST,
              "https://app.jobs.example/v1/resumes/save-course.json", future, future, params);
      request.setTag("UserBl");
      RequestQueueHolder.getInstance().add(request);

      String responseStr = null;
      try {
        responseStr = future.get();
        EventParams responseParams = EventParams.create();
        responseParams.put("responseStr", responseStr);
        AnalyticsLogger.logEvent("UserBl", "saveCourse", responseParams);
      } catch (final InterruptedException e) {
        Thread.currentThread().interrupt();
        return Single.never();
      } catch (ExecutionException e) {
        Timber.e(e);
        return Single.just(Resource2.<CoursesInfo>of(new NetworkException()));
      }

      if (StringUtils.isEmpty(responseStr)) {
        return Single.just(Resource2.<CoursesInfo>of(new NetworkException()));
      }

      JSONObject root = null;
      try {
        root = new JSONObject(responseStr);
      } catch (JSONException e) {
        Timber.d(e, "responseStr = %s", responseStr);
        return Single.just(Resource2.<CoursesInfo>of(new NetworkException()));
      }

      if (JsonUtils.hasNonEmptyValue(root, "success")) {
        // A success reply without a courses array throws here and ends the Single with an error.
        final JSONArray jsonArray = root.getJSONArray("courses");
        CoursesInfo coursesInfo = CoursesInfo.fromJson(jsonArray);

        return Single.just(Resource2.of(coursesInfo));
      } else {
        String error = JsonUtils.getString(root, "error");
        if (StringUtils.isNotBlank(error)) {
          switch (error) {
            // Every code except the two date codes gives a plain NetworkException, and only
            // default logs the reply.
            case "NO_COURSE_NAME_GIVEN": {
              return Single.just(Resource2.<CoursesInfo>of(new NetworkException()));
            }

            case "ERROR_OCCURRED": {
              return Single.just(Resource2.<CoursesInfo>of(new NetworkException()));
            }

            case "BAD_INPUT": {
              return Single.just(Resource2.<CoursesInfo>of(new NetworkException()));
            }

            case "INVALID_INPUT": {
              return Single.just(Resource2.<CoursesInfo>of(new NetworkException()));
            }

            case "INVALID_URL": {
              return Single.just(Resource2.<CoursesInfo>of(new NetworkException()));
            }

            case "INVALID_POSITION": {
              return Single.just(Resource2.<CoursesInfo>of(new NetworkException()));
            }

            case "INVALID_END_DATE": {
              return Single.just(Resource2.<CoursesInfo>of(new EndDateException()));
            }

            case "INVALID_START_DATE": {
              return Single.just(Resource2.<CoursesInfo>of(new StartDateException()));
            }

            default: {
              Timber.d(new UnknownServerException(error), "response str = [%s]",
                  responseStr);
              return Single.just(Resource2.<CoursesInfo>of(new NetworkException()));
            }
          }
        }
      }

      return Single.just(Resource2.<CoursesInfo>of(new NetworkException()));
    }).subscribeOn(Schedulers.io());
  }

  /**
   * Saves the whole ad-receiving setting. The result is true when the server reports success
   * inside result. The body is built when the method is called, from the setting's positions,
   * field id and eight receive flags.
   */
  public static Maybe<Resource2<Boolean>> saveReceiveAdvSetting(final ReceiveAdvSetting newSetting) {
    JSONObject jsonData = new JSONObject();
    try {
      PersonalInfo personalInfo = RealmRepository.getPersonalInfo();
      jsonData.put("auth_token", (personalInfo == null ? "" : personalInfo.getAuthToken()));
      jsonData.put("device_id", AppUtils.getFallbackId());

      JSONArray positions = new JSONArray();
      // positions is sent only when the list is non-null. A null list leaves the key out, while an
      // empty list sends an empty array.
      if (newSetting.getJobPositions() != null) {
        for (JobPosition jobPosition : newSetting.getJobPositions()) {
          positions.put(jobPosition.getCod());
        }
        jsonData.put("positions", positions);
      }
      jsonData.put("field_id", newSetting.getReceivedFieldId());

      // Each flag goes out as a JSON boolean under its own key, for example keyword_ads for the
      // job-position choice.
      jsonData.put("field_ads", newSetting.isReceiveField());
      jsonData.put("special_ads", newSetting.isReceiveSpecials());
      jsonData.put("keyword_ads", newSetting.isReceiveJobPosition());
      jsonData.put("city_ads", newSetting.isReceiveMyCity());
      jsonData.put("province_ads", newSetting.isReceiveMyProvince());
      jsonData.put("country_ads", newSetting.isReceiveMyCountry());
      jsonData.put("foreign_ads", newSetting.isReceiveForeignCountries());
      jsonData.put("auto_send_cv", newSetting.isAutoSendCv());
    } catch (JSONException e) {
      // A JSONException is logged with the setting's text, and any keys put before the failure are
      // still sent.
      Timber.d(e, "advSetting = %s", newSetting.toString());
    }

    final String body = jsonData.toString();

    EventParams eventParams = EventParams.create();
    eventParams.put("param", loggableParams(jsonData));
    AnalyticsLogger.logEvent("UserBl", "saveReceiveAdvSetting", eventParams);

    return Maybe.<Resource2<Boolean>>defer(() -> {
      RequestFuture<String> future = RequestFuture.newFuture();

      final StringRequest request =
          new StringRequest(Request.Method.POST,
              "https://app.jobs.example/v1/users/save-ad-settings.json", future, future) {
            @Override
            public byte[] getBody() {
              return body.getBytes();
            }
          };
      request.setTag("UserBl");
      RequestQueueHolder.getInstance().add(request);

      String responseStr;
      try {
        responseStr = future.get();
      } catch (final InterruptedException e) {
        Thread.currentThread().interrupt();
        // An interrupt completes the Maybe empty, with no Resource2.
        return Maybe.empty();
      } catch (Exception e) {
        return Maybe.just(Resource2.<Boolean>of(new NetworkException(e.getMessage())));
      }

      if (StringUtils.isEmpty(responseStr)) {
        return Maybe.just(Resource2.<Boolean>of(new NetworkException()));
      }

      JSONObject root = null;
      try {
        root = new JSONObject(responseStr);
      } catch (JSONException e) {
        // An unparseable reply becomes an UnknownException with a RetryException cause, while most
        // calls use a NetworkException here.
        Timber.d(e, "responseStr = %s", responseStr);
        return Maybe.just(
            Resource2.<Boolean>of(new UnknownException(RetryException.create())));
      }

      final String error = JsonUtils.getString(root, "error");
      if (StringUtils.isNotEmpty(error)) {
        // The error code is sent to analytics before it is mapped, as in saveReceiveAdvPositions.
        EventParams errorParams = EventParams.create();
        errorParams.put("error", error);
        AnalyticsLogger.logEvent("UserBl", "saveReceiveAdvSetting", errorParams);

        switch (error) {
          // The mapping matches saveReceiveAdvPositions: the two limit codes share
          // ReachingMaxPositionCountException, and ERROR_SAVING_DATA becomes
          // CannotDoRequestException.
          case "SELECT_AT_LEAST_ONE_AD_OPTION": {
            return Maybe.just(Resource2.<Boolean>of(new SelectingAtLeast1AdRelationException()));
          }

          case "SELECT_AT_LEAST_ONE_REGION_OPTION": {
            return Maybe.just(Resource2.<Boolean>of(new SelectingAtLeast1Region()));
          }

          case "TOO_MANY_OPTIONS_SELECTED": {
            return Maybe.just(Resource2.<Boolean>of(new ReachingMaxPositionCountException()));
          }

          case "POSITIONS_MAX_REACHED": {
            return Maybe.just(Resource2.<Boolean>of(new ReachingMaxPositionCountException()));
          }

          case "ERROR_SAVING_DATA": {
            return Maybe.just(Resource2.<Boolean>of(new CannotDoRequestException()));
          }

          default: {
            Timber.d(new UnknownServerException(error), "response str = [%s]",
                responseStr);
            return Maybe.just(Resource2.<Boolean>of(new NetworkException()));
          }
        }
      }

      // Here the success flag sits inside a "result" object, not at the top level as in the resume
      // calls. A missing "result" gives an UnknownException Resource2.
      final JSONObject result = JsonUtils.getJsonObject(root, "result");
      // For example, a reply of {"result":{"success":true}} yields true. Unlike
      // saveReceiveAdvPositions, no local copy is updated on success.
      if (JsonUtils.hasNonEmptyValue(result, "success")) {
        return Maybe.just(Resource2.of(true));
      } else {
        Timber.d(new UnknownServerException(error), "response str = [%s]",
            responseStr);
        return Maybe.just(Resource2.<Boolean>of(new UnknownException()));
      }
    }).subscribeOn(Schedulers.io());
  }

  /**
   * Saves one publication and returns the publication list from the reply. The token and the
   * publication JSON are captured when the method is called.
   */
  public Single<Resource2<PublicationsInfo>> savePublication(final UserPublication userPublication) {
    JSONObject jsonData = new JSONObject();
    try {
      PersonalInfo personalInfo = RealmRepository.getPersonalInfo();
      jsonData.put("auth_token", (personalInfo == null ? "" : personalInfo.getAuthToken()));
      jsonData.put("publication", userPublication.toJson());
    } catch (JSONException e) {
      Timber.e(e);
    }

    final String params = jsonData.toString();

    EventParams eventParams = EventParams.create();
    eventParams.put("param", loggableParams(jsonData));
    AnalyticsLogger.logEvent("UserBl", "savePublication", eventParams);

    return Single.<Resource2<PublicationsInfo>>defer(() -> {
      RequestFuture<String> future = RequestFuture.newFuture();
      final CvBodyRequest request =
          new CvBodyRequest(this, Request.Method.POST,
              "https://app.jobs.example/v1/resumes/save-publication.json", future, future,
              params);
      request.setTag("UserBl");
      RequestQueueHolder.getInstance().add(request);

      String responseStr = null;
      try {
        responseStr = future.get();
        EventParams responseParams = EventParams.create();
        responseParams.put("responseStr", responseStr);
        AnalyticsLogger.logEvent("UserBl", "savePublication", responseParams);
      } catch (final InterruptedException e) {
        Thread.currentThread().interrupt();
        return Single.never();
      } catch (ExecutionException e) {
        Timber.e(e);
        return Single.just(Resource2.<PublicationsInfo>of(new NetworkException()));
      }

      if (StringUtils.isEmpty(responseStr)) {
        return Single.just(Resource2.<PublicationsInfo>of(new NetworkException()));
      }

      JSONObject root = null;
      try {
        root = new JSONObject(responseStr);
      } catch (JSONException e) {
        Timber.d(e, "responseStr = %s", responseStr);
        return Single.just(Resource2.<PublicationsInfo>of(new NetworkException()));
      }

      if (JsonUtils.hasNonEmptyValue(root, "success")) {
        // A success reply without a publications array throws here and ends the Single with an
        // error.
        final JSONArray jsonArray = root.getJSONArray("publications");
        PublicationsInfo publicationsInfo = PublicationsInfo.fromJson(jsonArray);

        return Single.just(Resource2.of(publicationsInfo));
      } else {
        String error = JsonUtils.getString(root, "error");
        if (StringUtils.isNotBlank(error)) {
          switch (error) {
            // The code list matches saveCourse, including NO_COURSE_NAME_GIVEN. Only the date
            // codes get their own exceptions.
            case "NO_COURSE_NAME_GIVEN": {
              return Single.just(Resource2.<PublicationsInfo>of(new NetworkException()));
            }

            case "ERROR_OCCURRED": {
              return Single.just(Resource2.<PublicationsInfo>of(new NetworkException()));
            }

            case "BAD_INPUT": {
              return Single.just(Resource2.<PublicationsInfo>of(new NetworkException()));
            }

            case "INVALID_INPUT": {
              return Single.just(Resource2.<PublicationsInfo>of(new NetworkException()));
            }

            case "INVALID_URL": {
              return Single.just(Resource2.<PublicationsInfo>of(new NetworkException()));
            }

            case "INVALID_POSITION": {
              return Single.just(Resource2.<PublicationsInfo>of(new NetworkException()));
            }

            case "INVALID_END_DATE": {
              return Single.just(Resource2.<PublicationsInfo>of(new EndDateException()));
            }

            case "INVALID_START_DATE": {
              return Single.just(Resource2.<PublicationsInfo>of(new StartDateException()));
            }

            default: {
              Timber.d(new UnknownServerException(error), "response str = [%s]",
                  responseStr);
              return Single.just(Resource2.<PublicationsInfo>of(new NetworkException()));
            }
          }
        }
      }

      return Single.just(Resource2.<PublicationsInfo>of(new NetworkException()));
    }).subscribeOn(Schedulers.io());
  }

  /**
   * Saves one portfolio entry through ProfileBodyRequest and returns the portfolio list from the
   * reply. The body is fixed when the method is called.
   */
  public Single<Resource2<PortfoliosInfo>> savePortfolio(final UserPortfolio userPortfolio) {
    JSONObject jsonData = new JSONObject();
    try {
      PersonalInfo personalInfo = RealmRepository.getPersonalInfo();
      jsonData.put("auth_token", (personalInfo == null ? "" : personalInfo.getAuthToken()));
      jsonData.put("portfolio", userPortfolio.toJson());
    } catch (JSONException e) {
      Timber.e(e);
    }

    final String params = jsonData.toString();

    EventParams eventParams = EventParams.create();
    eventParams.put("param", loggableParams(jsonData));
    AnalyticsLogger.logEvent("UserBl", "savePortfolio", eventParams);

    return Single.<Resource2<PortfoliosInfo>>defer(() -> {
      RequestFuture<String> future = RequestFuture.newFuture();
      final ProfileBodyRequest request =
          new ProfileBodyRequest(this, Request.Method.POST,
              "https://app.jobs.example/v1/resumes/save-portfolio.json", future, future, params);
      request.setTag("UserBl");
      RequestQueueHolder.getInstance().add(request);

      String responseStr = null;
      try {
        responseStr = future.get();
        EventParams responseParams = EventParams.create();
        responseParams.put("responseStr", responseStr);
        AnalyticsLogger.logEvent("UserBl", "savePortfolio", responseParams);
      } catch (final InterruptedException e) {
        Thread.currentThread().interrupt();
        return Single.never();
      } catch (ExecutionException e) {
        Timber.e(e);
        return Single.just(Resource2.<PortfoliosInfo>of(new NetworkException()));
      }

      if (StringUtils.isEmpty(responseStr)) {
        return Single.just(Resource2.<PortfoliosInfo>of(new NetworkException()));
      }

      JSONObject root = null;
      try {
        root = new JSONObject(responseStr);
      } catch (JSONException e) {
        Timber.d(e, "responseStr = %s", responseStr);
        return Single.just(Resource2.<PortfoliosInfo>of(new NetworkException()));
      }

      if (JsonUtils.hasNonEmptyValue(root, "success")) {
        // A success reply without a portfolios array throws here and ends the Single with an
        // error.
        final JSONArray jsonArray = root.getJSONArray("portfolios");
        PortfoliosInfo publicationsInfo = PortfoliosInfo.fromJson(jsonArray);

        return Single.just(Resource2.of(publicationsInfo));
      } else {
        String error = JsonUtils.getString(root, "error");
        if (StringUtils.isNotBlank(error)) {
          switch (error) {
            // Three portfolio codes map to exceptions built by their create() factories: a bad
            // type, too many portfolios, and a URL that does not match the type.
            case "BAD_PORTFOLIO_TYPE_GIVEN": {
              return Single.just(
                  Resource2.<PortfoliosInfo>of(BadPortfolioTypeException.create()));
            }

            case "TOO_MANY_PORTFOLIOS": {
              return Single.just(
                  Resource2.<PortfoliosInfo>of(TooManyPortfoliosException.create()));
            }

            case "MISMATCH_URL_GIVEN": {
              return Single.just(
                  Resource2.<PortfoliosInfo>of(MismatchPortfolioTypeException.create()));
            }

            // The general input, URL and position codes give a NetworkException without logging,
            // and the date codes follow below as in the other resume saves.
            case "BAD_INPUT": {
              return Single.just(Resource2.<PortfoliosInfo>of(new NetworkException()));
            }

            case "ERROR_OCCURRED": {
              return Single.just(Resource2.<PortfoliosInfo>of(new NetworkException()));
            }

            case "NO_COURSE_NAME_GIVEN": {
              return Single.just(Resource2.<PortfoliosInfo>of(new NetworkException()));
            }

            case "INVALID_INPUT": {
              return Single.just(Resource2.<PortfoliosInfo>of(new NetworkException()));
            }

            case "INVALID_URL": {
              return Single.just(Resource2.<PortfoliosInfo>of(new NetworkException()));
            }

            case "INVALID_POSITION": {
              return Single.just(Resource2.<PortfoliosInfo>of(new NetworkException()));
            }

            case "INVALID_END_DATE": {
              return Single.just(Resource2.<PortfoliosInfo>of(new EndDateException()));
            }

            case "INVALID_START_DATE": {
              return Single.just(Resource2.<PortfoliosInfo>of(new StartDateException()));
            }

            default: {
              Timber.d(new UnknownServerException(error), "response str = [%s]",
                  responseStr);
              return Single.just(Resource2.<PortfoliosInfo>of(new NetworkException()));
            }
          }
        }
      }

      return Single.just(Resource2.<PortfoliosInfo>of(new NetworkException()));
    }).subscribeOn(Schedulers.io());
  }

  /**
   * Removes a job from the user's favourites and yields true on success. It is reached directly,
   * or through setJobFavorite with add false. The token and job id are fixed when the method is
   * called.
   */
  public static Single<Resource2<Boolean>> removeJobFavorite(final Integer jobID) {
    JSONObject jsonData = new JSONObject();
    try {
      PersonalInfo personalInfo = RealmRepository.getPersonalInfo();
      jsonData.put("auth_token", (personalInfo == null ? "" : personalInfo.getAuthToken()));
      jsonData.put("job_id", jobID);
    } catch (JSONException e) {
      Timber.e(e);
    }

    final String params = jsonData.toString();

    EventParams eventParams = EventParams.create();
    eventParams.put("param", loggableParams(jsonData));
    AnalyticsLogger.logEvent("UserBl", "removeJobFavorite", eventParams);

    return Single.<Resource2<Boolean>>defer(() -> {
      RequestFuture<String> future = RequestFuture.newFuture();
      // A plain StringRequest is used, whose getBody returns the prebuilt JSON text.
      final StringRequest request =
          new StringRequest(Request.Method.POST,
              "https://app.jobs.example/v1/users/remove-job-favorite.json", future, future) {
            @Override
            public byte[] getBody() {
              return params.getBytes();
            }
          };
      request.setTag("UserBl");
      RequestQueueHolder.getInstance().add(request);

      String responseStr = null;
      try {
        responseStr = future.get();
        EventParams responseParams = EventParams.create();
        responseParams.put("responseStr", responseStr);
        AnalyticsLogger.logEvent("UserBl", "removeJobFavorite", responseParams);
      } catch (final InterruptedException e) {
        Thread.currentThread().interrupt();
        // The interrupt flag is restored, and the returned Single never signals.
        return Single.never();
      } catch (ExecutionException e) {
        Timber.e(e);
        return Single.just(Resource2.<Boolean>of(new NetworkException()));
      }

      if (StringUtils.isEmpty(responseStr)) {
        return Single.just(Resource2.<Boolean>of(new NetworkException()));
      }

      JSONObject root = null;
      try {
        root = new JSONObject(responseStr);
      } catch (JSONException e) {
        Timber.d(e, "responseStr = %s", responseStr);
        return Single.just(Resource2.<Boolean>of(new NetworkException()));
      }

      // Any non-empty success value yields true. The reply carries no list for this call.
      if (JsonUtils.hasNonEmptyValue(root, "success")) {
        return Single.just(Resource2.of(true));
      } else {
        String error = JsonUtils.getString(root, "error");
        if (StringUtils.isNotBlank(error)) {
          switch (error) {
            // BAD_INPUT and INVALID_INPUT fall through into default, so each error code is logged
            // and returned as a NetworkException.
            case "BAD_INPUT":
            case "INVALID_INPUT":
            default: {
              Timber.d(new UnknownServerException(error), "response str = [%s]",
                  responseStr);
              return Single.just(Resource2.<Boolean>of(new NetworkException()));
            }
          }
        }
      }

      return Single.just(Resource2.<Boolean>of(new NetworkException()));
    }).subscribeOn(Schedulers.io());
  }

  /**
   * Stores the personal info of a successful resume and returns the same Resource2 unchanged. Error
   * Resources pass through untouched. A non-error Resource2 is assumed to hold a resume.
   */
  static Resource2<UserResume> cacheResumeInfo(Resource2<UserResume> resume) {
    // storePersonalInfo logs and swallows its own failures, so a failed local save does not turn a
    // fetched resume into an error.
    if (!resume.isError()) {
      storePersonalInfo(resume.getData().getPersonalInfo());
    }

    return resume;
  }

  /**
   * Saves the basic personal fields of the profile. On success it builds a new stored user from
   * the submitted values plus the token, group and email of the user it replaces. The stored user
   * is read once, when called. With none stored, no body is built and the Single yields
   * UserNotAuthorizedException.
   */
  public static Single<Resource2<PersonalInfo>> savePersonalInfo(final UserProfile userProfile) {
    final PersonalInfo updatingUser = RealmRepository.getPersonalInfo();

    String bodyTmp = "";
    if (updatingUser != null) {
      EventParams eventParams = EventParams.create();
      // The profile's toString goes to analytics whole, not a token-stripped JSON as in the other
      // calls.
      eventParams.put("param", userProfile.toString());
      AnalyticsLogger.logEvent("UserBl", "savePersonalInfo", eventParams);

      JSONObject jsonData = new JSONObject();
      try {
        // The token comes from the user read above. The profile's own fields fill the rest, with
        // province left out of the body.
        jsonData.put("auth_token", updatingUser.getAuthToken());
        jsonData.put("device_id", AppUtils.getFallbackId());
        jsonData.put("name", userProfile.getName());
        jsonData.put("gender", userProfile.getGender());
        jsonData.put("headline", userProfile.getHeadline());
        jsonData.put("city_id", userProfile.getCity());
        jsonData.put("mobile", userProfile.getMobile());
        jsonData.put("tel", userProfile.getPhone());
        jsonData.put("address", userProfile.getAddress());
        jsonData.put("birthyear", userProfile.getBirthYear());
        jsonData.put("married", userProfile.getMarried());
        jsonData.put("military_service", userProfile.getMilitary());
      } catch (JSONException e) {
        Timber.e(e);
      }

      bodyTmp = jsonData.toString();
    }

    // body stays empty when there is no user. It is not sent in that case, because the defer
    // returns before building a request.
    final String body = bodyTmp;

    // Every exception thrown inside the defer is turned into a NetworkException Resource2 by the
    // outer catch. Anything that still reaches the stream becomes an UnknownException Resource2
    // through onErrorReturnItem, so this Single never ends with an error.
    return Single.<Resource2<PersonalInfo>>defer(() -> {
      try {
        if (updatingUser == null) {
          return Single.just(Resource2.<PersonalInfo>of(new UserNotAuthorizedException()));
        }
        RequestFuture<String> future = RequestFuture.newFuture();

        final StringRequest request =
            new StringRequest(Request.Method.POST,
                "https://app.jobs.example/v1/resumes/save-basic.json", future, future) {
              @Override public byte[] getBody() {
                return body.getBytes();
              }
            };
        request.setTag("UserBl");
        RequestQueueHolder.getInstance().add(request);

        String responseStr = null;
        try {
          responseStr = future.get();
        } catch (final InterruptedException e) {
          Thread.currentThread().interrupt();
          return Single.just(Resource2.<PersonalInfo>of(new NetworkException()));
        } catch (ExecutionException e) {
          return Single.just(Resource2.<PersonalInfo>of(new NetworkException()));
        }

        // The response event fires before parsing, so unparseable replies are recorded too.
        EventParams eventParams = EventParams.create();
        eventParams.put("responseStr", responseStr);
        AnalyticsLogger.logEvent("UserBl", "savePersonalInfo", eventParams);

        JSONObject resultJSON = null;
        try {
          resultJSON = new JSONObject(responseStr);
        } catch (JSONException e) {
          Timber.e(e);
          return Single.just(
              Resource2.<PersonalInfo>of(new UnknownServerException(RetryException.create())));
        }

        if (JsonUtils.hasNonEmptyValue(resultJSON, "success")) {
          // The new user is built from what was sent, not from the reply, which is checked only
          // for success.
          final PersonalInfo.PersonalInfoBuilder builder = PersonalInfo.builder();
          // id is set to 0 rather than copied from the stored user.
          builder.setId(0);
          builder.setName(userProfile.getName());
          builder.setHeadline(userProfile.getHeadline());
          builder.setMobile(userProfile.getMobile());
          builder.setPhone(userProfile.getPhone());
          builder.setBirthYear(userProfile.getBirthYear());
          builder.setGender(userProfile.getGender());
          builder.setMarried(new Marriage(userProfile.getMarried()));
          builder.setMilitary(new MilitaryService(userProfile.getMilitary()));
          // Province and city are looked up by id in the local store through RealmRepository.
          builder.setProvince(RealmRepository.findProvince(userProfile.getProvince()));
          builder.setCity(RealmRepository.findCity(userProfile.getCity()));
          builder.setAddress(userProfile.getAddress());
          // Token, group id and email are copied from the user read when the method was called.
          builder.setAuthToken(updatingUser.getAuthToken());
          builder.setGroupId(updatingUser.getGroupId());
          builder.setEmail(updatingUser.getEmail());

          final PersonalInfo updatedUser = builder.build();
          // storePersonalInfo swallows save failures, so the updated user is returned even if the
          // local write failed.
          storePersonalInfo(updatedUser);
          return Single.just(Resource2.of(updatedUser));
        } else if (JsonUtils.hasNonEmptyValue(resultJSON, "error")) {
          final String error = JsonUtils.getString(resultJSON, "error");

          switch (error) {
            // Gender, city, mobile, name, marriage and military codes each map to their validation
            // exception. Any other code is logged and reported as a NetworkException.
            case "INVALID_GENDER": {
              return Single.just(Resource2.<PersonalInfo>of(new NullGenderException()));
            }

            case "BAD_CITY_PROVIDED": {
              return Single.just(Resource2.<PersonalInfo>of(new NullCityException()));
            }

            case "BAD_MOBILE_NUMBER": {
              return Single.just(Resource2.<PersonalInfo>of(new MobilePatternException()));
            }

            case "NO_NAME_PROVIDED": {
              return Single.just(Resource2.<PersonalInfo>of(new NullNameException()));
            }

            case "INVALID_MARRIAGE_STATUS": {
              return Single.just(Resource2.<PersonalInfo>of(new MarriageException()));
            }

            case "INVALID_MILITARY_SERVICE": {
              return Single.just(Resource2.<PersonalInfo>of(new MilitaryException()));
            }

            default: {
              Timber.d(new UnknownServerException(error), "response str = [%s]",
                  responseStr);
              return Single.just(Resource2.<PersonalInfo>of(new NetworkException()));
            }
          }
        } else {
          // A reply with neither success nor error is reported as a network failure.
          return Single.just(Resource2.<PersonalInfo>of(new NetworkException()));
        }
      } catch (Exception e) {
        Timber.e(e);
        return Single.just(Resource2.<PersonalInfo>of(new NetworkException()));
      }
    }).subscribeOn(Schedulers.io())
        .onErrorReturnItem(Resource2.<PersonalInfo>of(UnknownException.createUnknownException()));
  }

  /**
   * Writes the user through RealmRepository and logs and swallows any exception, so a stream
   * calling it is not failed by a local write.
   */
  public static void storePersonalInfo(PersonalInfo pInfo) {
    try {
      RealmRepository.savePersonalInfo(pInfo);
    } catch (Exception e) {
      Timber.e(e);
    }
  }

  /**
   * Returns a copy of the request body for analytics, without the auth token.
   */
  private static String loggableParams(JSONObject jsonData) {
    try {
      // The copy is made by a round trip through text, so removing the token leaves the caller's
      // object and the sent body untouched. For example, {"auth_token":"t","id":5} is logged as
      // {"id":5}.
      JSONObject copy = new JSONObject(jsonData.toString());
      copy.remove("auth_token");
      return copy.toString();
    } catch (JSONException e) {
      // If the text cannot be reparsed, analytics gets an empty string rather than the body with
      // its token.
      return "";
    }
  }

  /**
   * Saves employment status, away region and salary, and returns the submitted form itself on
   * success. No request analytics event is logged here, only the reply, under the name
   * saveEmploymentInfoObservable.
   */
  public Single<Resource2<EmploymentInfoParam>> saveEmploymentInfo(EmploymentInfoParam formData) {
    JSONObject jsonData = new JSONObject();
    try {
      PersonalInfo personalInfo = RealmRepository.getPersonalInfo();
      jsonData.put("auth_token", (personalInfo == null ? "" : personalInfo.getAuthToken()));
      jsonData.put("device_id", AppUtils.getFallbackId());
      jsonData.put("employment_status", formData.getEmploymentStatus());
      jsonData.put("away", formData.getEmploymentRegionAway());
      jsonData.put("salary", formData.getSalary());
    } catch (JSONException e) {
      Timber.e(e);
    }

    final String body = jsonData.toString();

    return Single.<Resource2<EmploymentInfoParam>>defer(() -> {
      RequestFuture<String> future = RequestFuture.newFuture();
      Request<String> request = new CvBodyRequest(this, Request.Method.POST,
          "https://app.jobs.example/v1/resumes/save-employment-info.json", future, future,
          body);

      request.setTag("UserBl");
      RequestQueueHolder.getInstance().add(request);

      String responseStr = null;
      try {
        responseStr = future.get();
        EventParams eventParams = EventParams.create();
        eventParams.put("responseStr", responseStr);
        AnalyticsLogger.logEvent("UserBl", "saveEmploymentInfoObservable", eventParams);
      } catch (final InterruptedException e) {
        Thread.currentThread().interrupt();
        // The interrupt flag is restored, and the returned Single never signals.
        return Single.never();
      } catch (ExecutionException e) {
        return Single.just(Resource2.<EmploymentInfoParam>of(new NetworkException()));
      }

      // An empty reply here is an UnknownServerException with a RetryException cause, not the
      // NetworkException the other saves use.
      if (StringUtils.isEmpty(responseStr)) {
        return Single.just(Resource2.<EmploymentInfoParam>of(
            new UnknownServerException(RetryException.create())));
      }

      JSONObject jsonObject = null;
      try {
        jsonObject = new JSONObject(responseStr);
      } catch (JSONException e) {
        Timber.e(e);
        return Single.just(Resource2.<EmploymentInfoParam>of(new NetworkException()));
      }

      if (JsonUtils.hasNonEmptyValue(jsonObject, "success")) {
        // The reply's content is not read back, so the caller receives the same formData object it
        // passed in.
        return Single.just(Resource2.of(formData));
      } else if (JsonUtils.hasNonEmptyValue(jsonObject, "error")) {
        // The plain getString call follows the non-empty check above, so the error key is present
        // when it is read.
        final String error = jsonObject.getString("error");

        switch (error) {
          // Only the away-status and employment-status codes are mapped. Any other code is logged
          // with the reply.
          case "INVALID_AWAY_STATUS": {
            return Single.<Resource2<EmploymentInfoParam>>just(
                Resource2.<EmploymentInfoParam>of(new InvalidAwayStatus()));
          }

          case "INVALID_EMPLOYMENT_STATUS": {
            return Single.<Resource2<EmploymentInfoParam>>just(
                Resource2.<EmploymentInfoParam>of(new InvalidEmploymentStatusException()));
          }

          default: {
            Timber.d(new UnknownServerException(error), "responseStr = [%s]",
                responseStr);
            return Single.just(Resource2.<EmploymentInfoParam>of(new NetworkException()));
          }
        }
      } else {
        return Single.just(Resource2.<EmploymentInfoParam>of(new NetworkException()));
      }
    }).subscribeOn(Schedulers.io());
  }

  /**
   * Deletes one education entry by its id and returns the list left on the server, taken from the
   * reply's educations array. The token and id are captured when the method is called.
   */
  public Single<Resource2<EducationsInfo>> deleteEducation(UserEducation userEducation) {
    JSONObject jsonData = new JSONObject();
    try {
      PersonalInfo personalInfo = RealmRepository.getPersonalInfo();
      jsonData.put("auth_token", (personalInfo == null ? "" : personalInfo.getAuthToken()));
      jsonData.put("id", userEducation.getId());
    } catch (JSONException e) {
      Timber.e(e);
    }

    final String params = jsonData.toString();

    EventParams eventParams = EventParams.create();
    eventParams.put("param", loggableParams(jsonData));
    AnalyticsLogger.logEvent("UserBl", "deleteEducation", eventParams);

    return Single.<Resource2<EducationsInfo>>defer(() -> {
      RequestFuture<String> future = RequestFuture.newFuture();
      Request<String> request = new CvBodyRequest(this, Request.Method.POST,
          "https://app.jobs.example/v1/resumes/delete-education.json", future, future, params);

      request.setTag("UserBl");
      RequestQueueHolder.getInstance().add(request);

      String responseStr = null;
      try {
        responseStr = future.get();
        EventParams responseParams = EventParams.create();
        responseParams.put("responseStr", responseStr);
        AnalyticsLogger.logEvent("UserBl", "deleteEducation", responseParams);
      } catch (final InterruptedException e) {
        Thread.currentThread().interrupt();
        return Single.never();
      } catch (ExecutionException e) {
        Timber.e(e);
        return Single.just(Resource2.<EducationsInfo>of(new NetworkException()));
      }

      if (StringUtils.isEmpty(responseStr)) {
        return Single.just(Resource2.<EducationsInfo>of(new NetworkException()));
      }

      JSONObject root = null;
      try {
        root = new JSONObject(responseStr);
      } catch (JSONException e) {
        Timber.d(e, "responseStr = %s", responseStr);
        return Single.just(Resource2.<EducationsInfo>of(new NetworkException()));
      }

      if (JsonUtils.hasNonEmptyValue(root, "success")) {
        // A success reply without an educations array throws here and ends the Single with an
        // error.
        final JSONArray jsonArray = root.getJSONArray("educations");
        EducationsInfo educationsInfo = EducationsInfo.fromJson(jsonArray);

        return Single.just(Resource2.of(educationsInfo));
      } else {
        String error = JsonUtils.getString(root, "error");
        if (StringUtils.isNotBlank(error)) {
          switch (error) {
            // DELETING_ONLY_EDUCATION is logged and returned as the exception built by its own
            // factory method, apart from every other code.
            case "DELETING_ONLY_EDUCATION": {
              Timber.d(new UnknownServerException(error), "response str = [%s]",
                  responseStr);
              return Single.just(Resource2.<EducationsInfo>of(
                  DeleteOnlyEducationException.createDeleteOnlyEducationException()));
            }

            // BAD_INPUT and INVALID_INPUT fall into default with any unknown code, all logged and
            // returned as a NetworkException.
            case "BAD_INPUT":
            case "INVALID_INPUT":
            default: {
              Timber.d(new UnknownServerException(error), "response str = [%s]",
                  responseStr);
              return Single.just(Resource2.<EducationsInfo>of(new NetworkException()));
            }
          }
        }
      }

      return Single.just(Resource2.<EducationsInfo>of(new NetworkException()));
    }).subscribeOn(Schedulers.io());
  }

  /**
   * Deletes one language by its id and returns the remaining languages from the reply. Every error
   * code, known or not, ends as a NetworkException.
   */
  public Single<Resource2<LanguagesInfo>> deleteLanguage(UserLanguage userLanguage) {
    JSONObject jsonData = new JSONObject();
    try {
      PersonalInfo personalInfo = RealmRepository.getPersonalInfo();
      jsonData.put("auth_token", (personalInfo == null ? "" : personalInfo.getAuthToken()));
      jsonData.put("id", userLanguage.getId());
    } catch (JSONException e) {
      Timber.e(e);
    }

    final String params = jsonData.toString();

    EventParams eventParams = EventParams.create();
    eventParams.put("param", loggableParams(jsonData));
    AnalyticsLogger.logEvent("UserBl", "deleteLanguage", eventParams);

    return Single.<Resource2<LanguagesInfo>>defer(() -> {
      RequestFuture<String> future = RequestFuture.newFuture();
      Request<String> request = new CvBodyRequest(this, Request.Method.POST,
          "https://app.jobs.example/v1/resumes/delete-language.json", future, future, params);

      request.setTag("UserBl");
      RequestQueueHolder.getInstance().add(request);

      String responseStr = null;
      try {
        responseStr = future.get();
        EventParams responseParams = EventParams.create();
        responseParams.put("responseStr", responseStr);
        AnalyticsLogger.logEvent("UserBl", "deleteLanguage", responseParams);
      } catch (final InterruptedException e) {
        Thread.currentThread().interrupt();
        return Single.never();
      } catch (ExecutionException e) {
        Timber.e(e);
        return Single.just(Resource2.<LanguagesInfo>of(new NetworkException()));
      }

      if (StringUtils.isEmpty(responseStr)) {
        return Single.just(Resource2.<LanguagesInfo>of(new NetworkException()));
      }

      JSONObject root = null;
      try {
        root = new JSONObject(responseStr);
      } catch (JSONException e) {
        Timber.d(e, "responseStr = %s", responseStr);
        return Single.just(Resource2.<LanguagesInfo>of(new NetworkException()));
      }

      if (JsonUtils.hasNonEmptyValue(root, "success")) {
        // A success reply without a languages array throws here and ends the Single with an error.
        final JSONArray jsonArray = root.getJSONArray("languages");
        LanguagesInfo languagesInfo = LanguagesInfo.fromJson(jsonArray);

        return Single.just(Resource2.of(languagesInfo));
      } else {
        String error = JsonUtils.getString(root, "error");
        if (StringUtils.isNotBlank(error)) {
          switch (error) {
            case "BAD_INPUT":
            case "INVALID_INPUT":
            default: {
              Timber.d(new UnknownServerException(error), "response str = [%s]",
                  responseStr);
              return Single.just(Resource2.<LanguagesInfo>of(new NetworkException()));
            }
          }
        }
      }

      return Single.just(Resource2.<LanguagesInfo>of(new NetworkException()));
    }).subscribeOn(Schedulers.io());
  }

  /**
   * Deletes one skill by id and returns the skill list from the reply. Unlike saveSkill, the array
   * is read with root.getJSONArray, so a missing skills key throws.
   */
  public Single<Resource2<SkillsInfo>> deleteSkill(UserSkill userSkill) {
    JSONObject jsonData = new JSONObject();
    try {
      PersonalInfo personalInfo = RealmRepository.getPersonalInfo();
      jsonData.put("auth_token", (personalInfo == null ? "" : personalInfo.getAuthToken()));
      jsonData.put("id", userSkill.getId());
    } catch (JSONException e) {
      Timber.e(e);
    }

    final String params = jsonData.toString();

    EventParams eventParams = EventParams.create();
    eventParams.put("param", loggableParams(jsonData));
    AnalyticsLogger.logEvent("UserBl", "deleteSkill", eventParams);

    return Single.<Resource2<SkillsInfo>>defer(() -> {
      RequestFuture<String> future = RequestFuture.newFuture();
      Request<String> request = new CvBodyRequest(this, Request.Method.POST,
          "https://app.jobs.example/v1/resumes/delete-skill.json", future, future, params);

      request.setTag("UserBl");
      RequestQueueHolder.getInstance().add(request);

      String responseStr = null;
      try {
        responseStr = future.get();
        EventParams responseParams = EventParams.create();
        responseParams.put("responseStr", responseStr);
        AnalyticsLogger.logEvent("UserBl", "deleteSkill", responseParams);
      } catch (final InterruptedException e) {
        Thread.currentThread().interrupt();
        // The interrupt flag is restored, and the returned Single never signals.
        return Single.never();
      } catch (ExecutionException e) {
        Timber.e(e);
        return Single.just(Resource2.<SkillsInfo>of(new NetworkException()));
      }

      if (StringUtils.isEmpty(responseStr)) {
        return Single.just(Resource2.<SkillsInfo>of(new NetworkException()));
      }

      JSONObject root = null;
      try {
        root = new JSONObject(responseStr);
      } catch (JSONException e) {
        Timber.d(e, "responseStr = %s", responseStr);
        return Single.just(Resource2.<SkillsInfo>of(new NetworkException()));
      }

      if (JsonUtils.hasNonEmptyValue(root, "success")) {
        final JSONArray jsonArray = root.getJSONArray("skills");
        SkillsInfo skillsInfo = SkillsInfo.fromJson(jsonArray);

        return Single.just(Resource2.of(skillsInfo));
      } else {
        String error = JsonUtils.getString(root, "error");
        if (StringUtils.isNotBlank(error)) {
          switch (error) {
            // The listed codes only document what the server may send. They share default's
            // logging and NetworkException.
            case "BAD_INPUT":
            case "INVALID_INPUT":
            default: {
              Timber.d(new UnknownServerException(error), "response str = [%s]",
                  responseStr);
              return Single.just(Resource2.<SkillsInfo>of(new NetworkException()));
            }
          }
        }
      }

      return Single.just(Resource2.<SkillsInfo>of(new NetworkException()));
    }).subscribeOn(Schedulers.io());
  }

  /**
   * Deletes one certificate by id and returns the remaining certificates from the reply. The token
   * and id are fixed when the method is called.
   */
  public Single<Resource2<CertificatesInfo>> deleteCertificate(UserCertificate userCertificate) {
    JSONObject jsonData = new JSONObject();
    try {
      PersonalInfo personalInfo = RealmRepository.getPersonalInfo();
      jsonData.put("auth_token", (personalInfo == null ? "" : personalInfo.getAuthToken()));
      jsonData.put("id", userCertificate.getId());
    } catch (JSONException e) {
      Timber.e(e);
    }

    final String params = jsonData.toString();

    EventParams eventParams = EventParams.create();
    eventParams.put("param", loggableParams(jsonData));
    AnalyticsLogger.logEvent("UserBl", "deleteCertificate", eventParams);

    return Single.<Resource2<CertificatesInfo>>defer(() -> {
      RequestFuture<String> future = RequestFuture.newFuture();
      Request<String> request = new CvBodyRequest(this, Request.Method.POST,
          "https://app.jobs.example/v1/resumes/delete-certificate.json", future, future, params);

      request.setTag("UserBl");
      RequestQueueHolder.getInstance().add(request);

      String responseStr = null;
      try {
        responseStr = future.get();
        EventParams responseParams = EventParams.create();
        responseParams.put("responseStr", responseStr);
        AnalyticsLogger.logEvent("UserBl", "deleteCertificate", responseParams);
      } catch (final InterruptedException e) {
        Thread.currentThread().interrupt();
        return Single.never();
      } catch (ExecutionException e) {
        Timber.e(e);
        return Single.just(Resource2.<CertificatesInfo>of(new NetworkException()));
      }

      // An empty reply is a network failure, checked before parsing.
      if (StringUtils.isEmpty(responseStr)) {
        return Single.just(Resource2.<CertificatesInfo>of(new NetworkException()));
      }

      JSONObject root = null;
      try {
        root = new JSONObject(responseStr);
      } catch (JSONException e) {
        Timber.d(e, "responseStr = %s", responseStr);
        return Single.just(Resource2.<CertificatesInfo>of(new NetworkException()));
      }

      if (JsonUtils.hasNonEmptyValue(root, "success")) {
        final JSONArray jsonArray = root.getJSONArray("certificates");
        CertificatesInfo certificatesInfo = CertificatesInfo.fromJson(jsonArray);

        return Single.just(Resource2.of(certificatesInfo));
      } else {
        String error = JsonUtils.getString(root, "error");
        if (StringUtils.isNotBlank(error)) {
          switch (error) {
            // Known and unknown codes alike are logged with the reply and returned as a
            // NetworkException.
            case "BAD_INPUT":
            case "INVALID_INPUT":
            default: {
              Timber.d(new UnknownServerException(error), "response str = [%s]",
                  responseStr);
              return Single.just(Resource2.<CertificatesInfo>of(new NetworkException()));
            }
          }
        }
      }

      return Single.just(Resource2.<CertificatesInfo>of(new NetworkException()));
    }).subscribeOn(Schedulers.io());
  }

  /**
   * Deletes one work-experience entry by id and returns the remaining experiences from the reply,
   * through CvBodyRequest where saveExperience uses RawBodyRequest.
   */
  public Single<Resource2<ExperiencesInfo>> deleteExperience(final UserExperience userExperience) {
    JSONObject jsonData = new JSONObject();
    try {
      PersonalInfo personalInfo = RealmRepository.getPersonalInfo();
      jsonData.put("auth_token", (personalInfo == null ? "" : personalInfo.getAuthToken()));
      jsonData.put("id", userExperience.getId());
    } catch (JSONException e) {
      Timber.e(e);
    }

    final String params = jsonData.toString();

    EventParams eventParams = EventParams.create();
    eventParams.put("param", loggableParams(jsonData));
    AnalyticsLogger.logEvent("UserBl", "deleteExperience", eventParams);

    return Single.<Resource2<ExperiencesInfo>>defer(() -> {
      RequestFuture<String> future = RequestFuture.newFuture();
      final CvBodyRequest request =
          new CvBodyRequest(this, Request.Method.POST,
              "https://app.jobs.example/v1/resumes/delete-experience.json", future, future,
              params);
      request.setTag("UserBl");
      RequestQueueHolder.getInstance().add(request);

      String responseStr = null;
      try {
        responseStr = future.get();
        EventParams responseParams = EventParams.create();
        responseParams.put("responseStr", responseStr);
        AnalyticsLogger.logEvent("UserBl", "deleteExperience", responseParams);
      } catch (final InterruptedException e) {
        Thread.currentThread().interrupt();
        return Single.never();
      } catch (ExecutionException e) {
        Timber.e(e);
        return Single.just(Resource2.<ExperiencesInfo>of(new NetworkException()));
      }

      if (StringUtils.isEmpty(responseStr)) {
        return Single.just(Resource2.<ExperiencesInfo>of(new NetworkException()));
      }

      JSONObject root = null;
      try {
        root = new JSONObject(responseStr);
      } catch (JSONException e) {
        Timber.d(e, "responseStr = %s", responseStr);
        return Single.just(Resource2.<ExperiencesInfo>of(new NetworkException()));
      }

      if (JsonUtils.hasNonEmptyValue(root, "success")) {
        // A success reply without an experiences array throws here and ends the Single with an
        // error.
        final JSONArray jsonArray = root.getJSONArray("experiences");
        ExperiencesInfo experiencesInfo = ExperiencesInfo.fromJson(jsonArray);

        return Single.just(Resource2.of(experiencesInfo));
      } else {
        String error = JsonUtils.getString(root, "error");
        if (StringUtils.isNotBlank(error)) {
          switch (error) {
            case "BAD_INPUT":
            case "INVALID_INPUT":
            default: {
              Timber.d(new UnknownServerException(error), "response str = [%s]",
                  responseStr);
              return Single.just(Resource2.<ExperiencesInfo>of(new NetworkException()));
            }
          }
        }
      }

      return Single.just(Resource2.<ExperiencesInfo>of(new NetworkException()));
    }).subscribeOn(Schedulers.io());
  }

  /**
   * Deletes one project by id and returns the remaining projects from the reply. Each error code
   * is logged and returned as a NetworkException.
   */
  public Single<Resource2<ProjectsInfo>> deleteProject(final UserProject userProject) {
    JSONObject jsonData = new JSONObject();
    try {
      PersonalInfo personalInfo = RealmRepository.getPersonalInfo();
      jsonData.put("auth_token", (personalInfo == null ? "" : personalInfo.getAuthToken()));
      jsonData.put("id", userProject.getId());
    } catch (JSONException e) {
      Timber.e(e);
    }

    final String params = jsonData.toString();

    EventParams eventParams = EventParams.create();
    eventParams.put("param", loggableParams(jsonData));
    AnalyticsLogger.logEvent("UserBl", "deleteProjectInfo", eventParams);

    return Single.<Resource2<ProjectsInfo>>defer(() -> {
      RequestFuture<String> future = RequestFuture.newFuture();
      final CvBodyRequest request =
          new CvBodyRequest(this, Request.Method.POST,
              "https://app.jobs.example/v1/resumes/delete-project.json", future, future,
              params);
      request.setTag("UserBl");
      RequestQueueHolder.getInstance().add(request);

      String responseStr = null;
      try {
        responseStr = future.get();
        EventParams responseParams = EventParams.create();
        responseParams.put("responseStr", responseStr);
        AnalyticsLogger.logEvent("UserBl", "deleteProjectInfo", responseParams);
      } catch (final InterruptedException e) {
        Thread.currentThread().interrupt();
        return Single.never();
      } catch (ExecutionException e) {
        Timber.e(e);
        return Single.just(Resource2.<ProjectsInfo>of(new NetworkException()));
      }

      if (StringUtils.isEmpty(responseStr)) {
        return Single.just(Resource2.<ProjectsInfo>of(new NetworkException()));
      }

      JSONObject root = null;
      try {
        root = new JSONObject(responseStr);
      } catch (JSONException e) {
        Timber.d(e, "responseStr = %s", responseStr);
        return Single.just(Resource2.<ProjectsInfo>of(new NetworkException()));
      }

      if (JsonUtils.hasNonEmptyValue(root, "success")) {
        // A success reply without a projects array throws here and ends the Single with an error.
        final JSONArray jsonArray = root.getJSONArray("projects");
        ProjectsInfo projectsInfo = ProjectsInfo.fromJson(jsonArray);

        return Single.just(Resource2.of(projectsInfo));
      } else {
        String error = JsonUtils.getString(root, "error");
        if (StringUtils.isNotBlank(error)) {
          switch (error) {
            case "BAD_INPUT":
            case "INVALID_INPUT":
            default: {
              Timber.d(new UnknownServerException(error), "response str = [%s]",
                  responseStr);
              return Single.just(Resource2.<ProjectsInfo>of(new NetworkException()));
            }
          }
        }
      }

      return Single.just(Resource2.<ProjectsInfo>of(new NetworkException()));
    }).subscribeOn(Schedulers.io());
  }

  /**
   * Deletes one course by id and returns the remaining courses from the reply. The body, token
   * included, is fixed when the method is called.
   */
  public Single<Resource2<CoursesInfo>> deleteCourse(final UserCourse userCourse) {
    JSONObject jsonData = new JSONObject();
    try {
      PersonalInfo personalInfo = RealmRepository.getPersonalInfo();
      jsonData.put("auth_token", (personalInfo == null ? "" : personalInfo.getAuthToken()));
      jsonData.put("id", userCourse.getId());
    } catch (JSONException e) {
      Timber.e(e);
    }

    final String params = jsonData.toString();

    EventParams eventParams = EventParams.create();
    eventParams.put("param", loggableParams(jsonData));
    AnalyticsLogger.logEvent("UserBl", "deleteCourse", eventParams);

    return Single.<Resource2<CoursesInfo>>defer(() -> {
      RequestFuture<String> future = RequestFuture.newFuture();
      final CvBodyRequest request =
          new CvBodyRequest(this, Request.Method.POST,
              "https://app.jobs.example/v1/resumes/delete-course.json", future, future, params);
      request.setTag("UserBl");
      RequestQueueHolder.getInstance().add(request);

      String responseStr = null;
      try {
        responseStr = future.get();
        EventParams responseParams = EventParams.create();
        responseParams.put("responseStr", responseStr);
        AnalyticsLogger.logEvent("UserBl", "deleteCourse", responseParams);
      } catch (final InterruptedException e) {
        Thread.currentThread().interrupt();
        return Single.never();
      } catch (ExecutionException e) {
        Timber.e(e);
        return Single.just(Resource2.<CoursesInfo>of(new NetworkException()));
      }

      if (StringUtils.isEmpty(responseStr)) {
        return Single.just(Resource2.<CoursesInfo>of(new NetworkException()));
      }

      JSONObject root = null;
      try {
        root = new JSONObject(responseStr);
      } catch (JSONException e) {
        Timber.d(e, "responseStr = %s", responseStr);
        return Single.just(Resource2.<CoursesInfo>of(new NetworkException()));
      }

      if (JsonUtils.hasNonEmptyValue(root, "success")) {
        // A success reply without a courses array throws here and ends the Single with an error.
        final JSONArray jsonArray = root.getJSONArray("courses");
        CoursesInfo coursesInfo = CoursesInfo.fromJson(jsonArray);

        return Single.just(Resource2.of(coursesInfo));
      } else {
        String error = JsonUtils.getString(root, "error");
        if (StringUtils.isNotBlank(error)) {
          switch (error) {
            case "BAD_INPUT":
            case "INVALID_INPUT":
            default: {
              Timber.d(new UnknownServerException(error), "response str = [%s]",
                  responseStr);
              return Single.just(Resource2.<CoursesInfo>of(new NetworkException()));
            }
          }
        }
      }

      return Single.just(Resource2.<CoursesInfo>of(new NetworkException()));
    }).subscribeOn(Schedulers.io());
  }

  /**
   * Deletes one publication by id and returns the remaining publications from the reply. The
   * request goes through JobBodyRequest, where the other resume deletes use CvBodyRequest.
   */
  public Single<Resource2<PublicationsInfo>> deletePublication(
      final UserPublication userPublication) {
    JSONObject jsonData = new JSONObject();
    try {
      PersonalInfo personalInfo = RealmRepository.getPersonalInfo();
      jsonData.put("auth_token", (personalInfo == null ? "" : personalInfo.getAuthToken()));
      jsonData.put("id", userPublication.getId());
    } catch (JSONException e) {
      Timber.e(e);
    }

    final String params = jsonData.toString();

    EventParams eventParams = EventParams.create();
    eventParams.put("param", loggableParams(jsonData));
    AnalyticsLogger.logEvent("UserBl", "deletePublication", eventParams);

    return Single.<Resource2<PublicationsInfo>>defer(() -> {
      RequestFuture<String> future = RequestFuture.newFuture();
      final JobBodyRequest request =
          new JobBodyRequest(this, Request.Method.POST,
              "https://app.jobs.example/v1/resumes/delete-publication.json", future, future,
              params);
      request.setTag("UserBl");
      RequestQueueHolder.getInstance().add(request);

      String responseStr = null;
      try {
        responseStr = future.get();
        EventParams responseParams = EventParams.create();
        responseParams.put("responseStr", responseStr);
        AnalyticsLogger.logEvent("UserBl", "deletePublication", responseParams);
      } catch (final InterruptedException e) {
        Thread.currentThread().interrupt();
        return Single.never();
      } catch (ExecutionException e) {
        Timber.e(e);
        return Single.just(Resource2.<PublicationsInfo>of(new NetworkException()));
      }

      if (StringUtils.isEmpty(responseStr)) {
        return Single.just(Resource2.<PublicationsInfo>of(new NetworkException()));
      }

      JSONObject root = null;
      try {
        root = new JSONObject(responseStr);
      } catch (JSONException e) {
        Timber.d(e, "responseStr = %s", responseStr);
        return Single.just(Resource2.<PublicationsInfo>of(new NetworkException()));
      }

      if (JsonUtils.hasNonEmptyValue(root, "success")) {
        // A success reply without a publications array throws here and ends the Single with an
        // error.
        final JSONArray jsonArray = root.getJSONArray("publications");
        PublicationsInfo publicationsInfo = PublicationsInfo.fromJson(jsonArray);

        return Single.just(Resource2.of(publicationsInfo));
      } else {
        String error = JsonUtils.getString(root, "error");
        if (StringUtils.isNotBlank(error)) {
          switch (error) {
            case "BAD_INPUT":
            case "INVALID_INPUT":
            default: {
              Timber.d(new UnknownServerException(error), "response str = [%s]",
                  responseStr);
              return Single.just(Resource2.<PublicationsInfo>of(new NetworkException()));
            }
          }
        }
      }

      return Single.just(Resource2.<PublicationsInfo>of(new NetworkException()));
    }).subscribeOn(Schedulers.io());
  }

  /**
   * Deletes one portfolio entry by id and returns the remaining portfolios from the reply. Unlike
   * savePortfolio, no portfolio-specific codes are mapped.
   */
  public Single<Resource2<PortfoliosInfo>> deletePortfolio(final UserPortfolio userPortfolio) {
    JSONObject jsonData = new JSONObject();
    try {
      PersonalInfo personalInfo = RealmRepository.getPersonalInfo();
      jsonData.put("auth_token", (personalInfo == null ? "" : personalInfo.getAuthToken()));
      jsonData.put("id", userPortfolio.getId());
    } catch (JSONException e) {
      Timber.e(e);
    }

    final String params = jsonData.toString();

    EventParams eventParams = EventParams.create();
    eventParams.put("param", loggableParams(jsonData));
    AnalyticsLogger.logEvent("UserBl", "deletePortfolio", eventParams);

    return Single.<Resource2<PortfoliosInfo>>defer(() -> {
      RequestFuture<String> future = RequestFuture.newFuture();
      final CvBodyRequest request =
          new CvBodyRequest(this, Request.Method.POST,
              "https://app.jobs.example/v1/resumes/delete-portfolio.json", future, future,
              params);
      request.setTag("UserBl");
      RequestQueueHolder.getInstance().add(request);

      String responseStr = null;
      try {
        responseStr = future.get();
        EventParams responseParams = EventParams.create();
        responseParams.put("responseStr", responseStr);
        AnalyticsLogger.logEvent("UserBl", "deletePortfolio", responseParams);
      } catch (final InterruptedException e) {
        Thread.currentThread().interrupt();
        return Single.never();
      } catch (ExecutionException e) {
        Timber.e(e);
        return Single.just(Resource2.<PortfoliosInfo>of(new NetworkException()));
      }

      if (StringUtils.isEmpty(responseStr)) {
        return Single.just(Resource2.<PortfoliosInfo>of(new NetworkException()));
      }

      JSONObject root = null;
      try {
        root = new JSONObject(responseStr);
      } catch (JSONException e) {
        Timber.d(e, "responseStr = %s", responseStr);
        return Single.just(Resource2.<PortfoliosInfo>of(new NetworkException()));
      }

      if (JsonUtils.hasNonEmptyValue(root, "success")) {
        // A success reply without a portfolios array throws here and ends the Single with an
        // error.
        final JSONArray jsonArray = root.getJSONArray("portfolios");
        PortfoliosInfo publicationsInfo = PortfoliosInfo.fromJson(jsonArray);

        return Single.just(Resource2.of(publicationsInfo));
      } else {
        String error = JsonUtils.getString(root, "error");
        if (StringUtils.isNotBlank(error)) {
          switch (error) {
            case "BAD_INPUT":
            case "INVALID_INPUT":
            default: {
              Timber.d(new UnknownServerException(error), "response str = [%s]",
                  responseStr);
              return Single.just(Resource2.<PortfoliosInfo>of(new NetworkException()));
            }
          }
        }
      }

      return Single.just(Resource2.<PortfoliosInfo>of(new NetworkException()));
    }).subscribeOn(Schedulers.io());
  }

  /**
   * Chooses between the add and remove calls. add is unboxed, so a null Boolean throws
   * NullPointerException here, when the method is called.
   */
  public static Single<Resource2<Boolean>> setJobFavorite(final Integer jobID,
      final Boolean add) {
    if (add) {
      return addJobFavorite(jobID);
    } else {
      return removeJobFavorite(jobID);
    }
  }

  /**
   * Adds a job to the favourites and yields true on success. The request and reply handling mirror
   * removeJobFavorite and differ only in the server path and the analytics event name.
   */
  public static Single<Resource2<Boolean>> addJobFavorite(final Integer jobID) {
    JSONObject jsonData = new JSONObject();
    try {
      PersonalInfo personalInfo = RealmRepository.getPersonalInfo();
      jsonData.put("auth_token", (personalInfo == null ? "" : personalInfo.getAuthToken()));
      jsonData.put("job_id", jobID);
    } catch (JSONException e) {
      Timber.e(e);
    }

    final String params = jsonData.toString();

    EventParams eventParams = EventParams.create();
    eventParams.put("param", loggableParams(jsonData));
    AnalyticsLogger.logEvent("UserBl", "addJobFavorite", eventParams);

    return Single.<Resource2<Boolean>>defer(() -> {
      RequestFuture<String> future = RequestFuture.newFuture();
      final StringRequest request =
          new StringRequest(Request.Method.POST,
              "https://app.jobs.example/v1/users/add-job-favorite.json", future, future) {
            @Override
            public byte[] getBody() {
              return params.getBytes();
            }
          };
      request.setTag("UserBl");
      RequestQueueHolder.getInstance().add(request);

      String responseStr = null;
      try {
        responseStr = future.get();
        EventParams responseParams = EventParams.create();
        responseParams.put("responseStr", responseStr);
        AnalyticsLogger.logEvent("UserBl", "addJobFavorite", responseParams);
      } catch (final InterruptedException e) {
        Thread.currentThread().interrupt();
        // The interrupt flag is restored, and the returned Single never signals.
        return Single.never();
      } catch (ExecutionException e) {
        Timber.e(e);
        return Single.just(Resource2.<Boolean>of(new NetworkException()));
      }

      if (StringUtils.isEmpty(responseStr)) {
        return Single.just(Resource2.<Boolean>of(new NetworkException()));
      }

      JSONObject root = null;
      try {
        root = new JSONObject(responseStr);
      } catch (JSONException e) {
        Timber.d(e, "responseStr = %s", responseStr);
        return Single.just(Resource2.<Boolean>of(new NetworkException()));
      }

      if (JsonUtils.hasNonEmptyValue(root, "success")) {
        return Single.just(Resource2.of(true));
      } else {
        String error = JsonUtils.getString(root, "error");
        if (StringUtils.isNotBlank(error)) {
          switch (error) {
            // BAD_INPUT and INVALID_INPUT fall into default, so each error code is logged with the
            // reply and returned as a NetworkException.
            case "BAD_INPUT":
            case "INVALID_INPUT":
            default: {
              Timber.d(new UnknownServerException(error), "response str = [%s]",
                  responseStr);
              return Single.just(Resource2.<Boolean>of(new NetworkException()));
            }
          }
        }
      }

      return Single.just(Resource2.<Boolean>of(new NetworkException()));
    }).subscribeOn(Schedulers.io());
  }
}
