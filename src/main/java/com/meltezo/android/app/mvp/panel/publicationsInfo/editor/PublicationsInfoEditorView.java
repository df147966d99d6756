/*
 * Supplies the publication form's raw field values and its current entries to the presenter, and
 * takes back the updated PublicationsInfo. A null getUserPublication makes submit create a new
 * entry, and a null getPublicationsInfo blocks both actions.
 */
package com.meltezo.android.app.mvp.panel.publicationsInfo.editor;

import com.meltezo.android.app.base.BaseView;
import com.meltezo.android.app.mvp.ModelLayer.entity.PublicationsInfo;
import com.meltezo.android.app.mvp.ModelLayer.entity.UserPublication;
import com.meltezo.android.app.util.calendar.PersianDateTime;

public interface PublicationsInfoEditorView extends BaseView {

  String getPublicationName();
  String getPublisher();
  String getUrl();
  String getDescription();
  PersianDateTime getPublishDate();
  UserPublication getUserPublication();
  PublicationsInfo getPublicationsInfo();
  void setPublicationsInfo(PublicationsInfo publicationsInfo);

}
