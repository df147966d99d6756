/*
 * Contract the presenter uses to read the form, the entry being edited and the full info, and to
 * hand back the result by finishing the screen.
 */
package com.meltezo.android.app.mvp.panel.portfoliosInfo.editor;

import com.meltezo.android.app.base.BaseView;
import com.meltezo.android.app.mvp.ModelLayer.entity.PortfolioType;
import com.meltezo.android.app.mvp.ModelLayer.entity.PortfoliosInfo;
import com.meltezo.android.app.mvp.ModelLayer.entity.UserPortfolio;

public interface EditPortfolioInfoView extends BaseView {
    PortfolioType getSelectedPortfolioType();

    PortfoliosInfo getPortfoliosInfo();

    String getPortfolioUrl();

    void finishWithResult(PortfoliosInfo data);

    UserPortfolio getUserPortfolio();
}
