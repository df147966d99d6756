/*
 * Holds the data that one dashboard load produces: the user's profile, the search tags built from
 * it, the job position groups, the auto CV send flag, four default categories and the regions.
 * Each instance starts with its own category list and reads regions from RealmRepository when it
 * is constructed; equality covers every field.
 */
package com.meltezo.android.app.mvp.dashboard;

import com.meltezo.android.app.R;
import com.meltezo.android.app.base.AdvertisementCategoryType;
import com.meltezo.android.app.mvp.ModelLayer.entity.Category;
import com.meltezo.android.app.mvp.ModelLayer.entity.JobFieldSelection;
import com.meltezo.android.app.mvp.ModelLayer.entity.JobPositionGroup;
import com.meltezo.android.app.mvp.ModelLayer.entity.Region;
import com.meltezo.android.app.mvp.ModelLayer.entity.UserProfile2;

import app.db.migration.RealmRepository;

import java.util.ArrayList;
import java.util.List;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

@EqualsAndHashCode
@Setter
@ToString
@Getter
final public class DashboardModel {
    private UserProfile2 profile;

    private List<JobFieldSelection> searchTags;

    private List<JobPositionGroup> jobPositionGroups;

    /**
     * Null when the load found no profile or no province.
     */
    private Boolean autoCvSend;

    public void setAutoCvSend(Boolean autoCvSend) {
        this.autoCvSend = autoCvSend;
    }

    public void setSearchTags(List<JobFieldSelection> searchTags) {
        this.searchTags = searchTags;
    }

    public List<JobPositionGroup> getJobPositionGroups() {
        return jobPositionGroups;
    }

    public UserProfile2 getProfile() {
        return profile;
    }

    /**
     * Per-instance list, so replacing an entry in one model leaves other models untouched. The
     * entry with id 9 is the slot the view model swaps for the user's province.
     */
    private final List<Category> categories = new ArrayList<Category>() {{
        add(new Category(1, R.drawable.ic_top_category_today, R.string.top_category_important_today, AdvertisementCategoryType.New(AdvertisementCategoryType.TODAY)));
        add(new Category(9, R.drawable.ic_top_category_tehran, R.string.top_category_tehran, AdvertisementCategoryType.New(AdvertisementCategoryType.PROVINCE)));
        add(new Category(3, R.drawable.ic_top_category_public_special, R.string.top_category_public_special, AdvertisementCategoryType.New(AdvertisementCategoryType.SPECIAL)));
        add(new Category(4, R.drawable.ic_top_category_banks, R.string.top_category_banks, AdvertisementCategoryType.New(AdvertisementCategoryType.BANK)));
    }};

    /**
     * Read once per instance at construction; the view model later sets priorities on these
     * regions.
     */
    private final List<Region> regions = RealmRepository.getRegions();

    public List<Region> getRegions() {
        return regions;
    }

    public void setJobPositionGroups(List<JobPositionGroup> jobPositionGroups) {
        this.jobPositionGroups = jobPositionGroups;
    }

    public List<Category> getCategories() {
        return categories;
    }

    public void setProfile(UserProfile2 profile) {
        this.profile = profile;
    }

    public Boolean getAutoCvSend() {
        return autoCvSend;
    }
}
