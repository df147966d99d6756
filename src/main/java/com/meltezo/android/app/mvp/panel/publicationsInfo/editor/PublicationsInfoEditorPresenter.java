/*
 * Checks and saves the publication editor's form, and deletes the current publication, through
 * UserService. Each action reads its input from the attached view, subscribes on the io scheduler,
 * delivers on the main thread, and puts a loading Resource2 first so the form turns busy straight
 * away. Results go to setFormStatus and then to setPublicationsInfo, showError or dismissDialogs.
 * Both observers live in one CompositeDisposable that detachView clears, so a request still in
 * flight stops reaching the view.
 */
package com.meltezo.android.app.mvp.panel.publicationsInfo.editor;

import app.data.Resource2;

import com.meltezo.android.app.R;
import com.meltezo.android.app.base.BasePresenter;
import com.meltezo.android.app.exceptions.NetworkException;
import com.meltezo.android.app.exceptions.NullValueException;
import com.meltezo.android.app.exceptions.userPublication.NullPublicationNameException;
import com.meltezo.android.app.exceptions.userPublication.PublishDateFutureException;
import com.meltezo.android.app.mvp.ModelLayer.entity.PublicationsInfo;
import com.meltezo.android.app.mvp.ModelLayer.entity.UserPublication;
import com.meltezo.android.app.mvp.advertisement2.UserService;
import com.meltezo.android.app.util.calendar.PersianDateTime;

public class PublicationsInfoEditorPresenter extends BasePresenter<PublicationsInfoEditorView> {

  private final UserService repository;
  /**
   * clear() disposes the observers but leaves the composite usable, so requests can still be added
   * after a detach and a later reattach.
   */
  private io.reactivex.disposables.CompositeDisposable disposables = new io.reactivex.disposables.CompositeDisposable();

  public PublicationsInfoEditorPresenter(UserService repository) {
    this.repository = repository;
  }

  @Override
  public void detachView() {
    // This runs before super.detachView so that no observer is still live once the view reference
    // goes away.
    disposables.clear();
    super.detachView();
  }

  public void deletePublication() {
    // Both actions require the view to hold a PublicationsInfo. Without one, the user sees a retry
    // message and no request is made.
    if (getView().getPublicationsInfo() == null) {
      getView().showMessage(new NullValueException(getView().getContext()
          .getString(R.string.retry_again)).getFullMessage());
      return;
    }

    io.reactivex.observers.DisposableObserver<Resource2<PublicationsInfo>> observer = new io.reactivex.observers.DisposableObserver<Resource2<PublicationsInfo>>() {
      @Override
      public void onNext(Resource2<PublicationsInfo> result) {
        // This skips view calls once detachView has cleared this observer.
        if (isDisposed()) {
          return;
        }
        // Status 4 marks a delete in progress and 3 marks a save. Either error path then sets 2.
        if (result.isLoading()) {
          getView().setFormStatus(4);
        } else if (result.isError()) {
          getView().setFormStatus(2);
          // Network failures go to dismissDialogs. Every other error in the Resource2 goes to
          // showError.
          if (result.getError() instanceof NetworkException) {
            getView().dismissDialogs();
          } else {
            getView().showError(result.getError());
          }
        } else {
          getView().setPublicationsInfo(result.getData());
        }
      }

      @Override
      public void onError(Throwable e) {
        // The error is logged before the disposed check, so it is recorded even after the view has
        // detached.
        timber.log.Timber.e(e);
        if (isDisposed()) {
          return;
        }
        getView().setFormStatus(2);
        getView().dismissDialogs();
      }

      @Override
      public void onComplete() {
      }
    };
    // toObservable lets a loading item be prepended. Because startWith comes after observeOn, that
    // item is emitted synchronously during subscribeWith on the calling thread, ahead of any io
    // work.
    repository.deletePublication(getView().getUserPublication())
        .subscribeOn(io.reactivex.schedulers.Schedulers.io())
        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
        .toObservable().startWith(Resource2.loading())
        .subscribeWith(observer);
    // The observer is tracked only after subscribing, so a detachView that happens first cannot
    // cancel this request.
    disposables.add(observer);
  }

  public void submitPublication() {

    if (getView().getPublicationsInfo() == null) {
      getView().showMessage(new NullValueException(getView().getContext()
          .getString(R.string.retry_again)).getFullMessage());
      return;
    }

    final String name = getView().getPublicationName();
    // A blank name stops the save. The name is sent as entered, without trimming. The other text
    // fields are optional and are trimmed only when StringUtils.isNotBlank accepts them.
    if (org.apache.commons.lang3.StringUtils.isBlank(name)) {
      getView().showError(new NullPublicationNameException());
      return;
    }

    String publisher = getView().getPublisher();
    if (org.apache.commons.lang3.StringUtils.isNotBlank(publisher)) {
      publisher = publisher.trim();
    }

    String url = getView().getUrl();
    if (org.apache.commons.lang3.StringUtils.isNotBlank(url)) {
      url = url.trim();
    }

    String description = getView().getDescription();
    if (org.apache.commons.lang3.StringUtils.isNotBlank(description)) {
      description = description.trim();
    }

    PersianDateTime publishDate = getView().getPublishDate();
    // Only a date later than today is rejected. A null date or today's date passes.
    if (publishDate != null && publishDate.getNumericDate() > PersianDateTime.now().getNumericDate()) {
      getView().showError(new PublishDateFutureException());
      return;
    }

    // When the view holds an existing UserPublication, it is edited in place. Otherwise a new one
    // is built, so the save is an add.
    UserPublication userPublication = getView().getUserPublication() == null ?
        new UserPublication() : getView().getUserPublication();
    // The setters chain, so all five fields are written onto the same object before it is sent.
    userPublication.setName(name)
        .setPublisher(publisher)
        .setUrl(url)
        .setDescription(description)
        .setPublishDate(publishDate);

    io.reactivex.observers.DisposableObserver<Resource2<PublicationsInfo>> observer = new io.reactivex.observers.DisposableObserver<Resource2<PublicationsInfo>>() {
      @Override
      public void onNext(Resource2<PublicationsInfo> result) {
        if (isDisposed()) {
          return;
        }
        if (result.isLoading()) {
          // Status 3 is the save's loading state. The error handling matches deletePublication.
          getView().setFormStatus(3);
        } else if (result.isError()) {
          getView().setFormStatus(2);
          if (result.getError() instanceof NetworkException) {
            getView().dismissDialogs();
          } else {
            getView().showError(result.getError());
          }
        } else {
          getView().setPublicationsInfo(result.getData());
        }

      }

      @Override
      public void onError(Throwable e) {
        timber.log.Timber.e(e);
        if (isDisposed()) {
          return;
        }
        getView().setFormStatus(2);
        getView().dismissDialogs();
      }

      @Override
      public void onComplete() {
      }
    };
    // The same loading-first pipeline as deletePublication, but it sends the filled
    // UserPublication to savePublication.
    repository.savePublication(userPublication)
        .subscribeOn(io.reactivex.schedulers.Schedulers.io())
        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
        .toObservable().startWith(Resource2.loading())
        .subscribeWith(observer);
    disposables.add(observer);
  }

}
