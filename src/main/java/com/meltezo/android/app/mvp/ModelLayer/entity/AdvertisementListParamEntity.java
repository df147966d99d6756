/*
 * Holds the filters and page number for an advertisement list request. It is built through the
 * Lombok builder, or the public constructor, and paged with withPage.
 */
package com.meltezo.android.app.mvp.ModelLayer.entity;

import com.meltezo.android.app.base.AdvertisementCategoryType;

import java.util.List;

import lombok.AccessLevel;
import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.Getter;
import lombok.Setter;

@Data
@Builder
@AllArgsConstructor(access = AccessLevel.PRIVATE)
@Getter
@Setter
public class AdvertisementListParamEntity {
    AdvertisementCategoryType categoryType;
    Boolean dashboardTagSelect;
    Region region;
    JobPosition jobPosition;
    Field field;
    ContractType contractType;
    GenderType genderType;
    String searchQuery;
    List<Integer> postIds;
    int page;

    /**
     * dashboardTagSelect starts as false here. Builder-made instances leave it null unless it is
     * set.
     */
    public AdvertisementListParamEntity() {
        this.dashboardTagSelect = false;
    }

    public AdvertisementListParamEntity withPage(int page){
        // Asking for the current page returns the same object. For example, withPage(3) on page 2
        // creates a new instance, while withPage(2) does not.
        if (this.page == page){
            return this;
        }
        // Arguments follow field declaration order, as the Lombok all-args constructor requires.
        // postIds and the other references are shared with this instance, not copied.
        return new AdvertisementListParamEntity(
                this.categoryType,
                this.dashboardTagSelect,
                this.region,
                this.jobPosition,
                this.field,
                this.contractType,
                this.genderType,
                this.searchQuery,
                this.postIds,
                page
        );
    }
}
