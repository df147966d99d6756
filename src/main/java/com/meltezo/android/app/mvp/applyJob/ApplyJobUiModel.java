/*
 * Holds one application screen's state: the advertisement, the job entry and the user are fixed at
 * construction, while the CV collection and the selected file can be replaced. Lombok @Data
 * generates getters, setters for the two changeable fields, equals, hashCode and toString.
 */
package com.meltezo.android.app.mvp.applyJob;

import com.meltezo.android.app.mvp.ModelLayer.entity.Advertisement;
import com.meltezo.android.app.mvp.ModelLayer.entity.JobWork;
import com.meltezo.android.app.mvp.ModelLayer.entity.PersonalInfo;
import com.meltezo.android.app.mvp.ModelLayer.entity.UserCvFileCollection;
import com.meltezo.android.app.mvp.ModelLayer.entity.UserFile;

import lombok.Data;

@Data
public class ApplyJobUiModel {

    private final Advertisement advertisement;
    private final JobWork jobWork;
    private UserCvFileCollection userCvFileCollection;
    private UserFile selectedUserCvFile;
    private final PersonalInfo user;

    /**
     * The selected file starts as null; the CV collection may also be null until a load succeeds.
     */
    public ApplyJobUiModel(JobWork jobWork, Advertisement advertisement, UserCvFileCollection userCvFileCollection, PersonalInfo user) {
        this.jobWork = jobWork;
        this.userCvFileCollection = userCvFileCollection;
        this.advertisement = advertisement;
        this.user = user;
    }

}
