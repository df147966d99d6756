/*
 * Holds the portfolio type list that the view model loads and that fills the spinner, with getter,
 * equality and string form generated by Lombok.
 */
package com.meltezo.android.app.mvp.panel.portfoliosInfo.editor;

import com.meltezo.android.app.mvp.ModelLayer.entity.PortfolioType;

import java.util.List;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.ToString;

@Getter
@EqualsAndHashCode
@ToString
public class EditPortfolioInfoUiModel {
    private List<PortfolioType> portfolioTypeList;
    public EditPortfolioInfoUiModel(List<PortfolioType> portfolioTypeList) {
        this.portfolioTypeList = portfolioTypeList;
    }


}
