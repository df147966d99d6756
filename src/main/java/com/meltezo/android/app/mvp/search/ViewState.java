/*
 * Holds the search screen's chosen region, search type, job position, field, gender, contract
 * type, query text and reveal animation setting. Lombok generates accessors, equality and text
 * output, an all-arguments constructor, a builder, per-field copy methods and a package-level
 * no-argument constructor, which the parcel reader in this package uses.
 */
package com.meltezo.android.app.mvp.search;

import com.meltezo.android.app.mvp.ModelLayer.entity.ContractType;
import com.meltezo.android.app.mvp.ModelLayer.entity.Field;
import com.meltezo.android.app.mvp.ModelLayer.entity.GenderType;
import com.meltezo.android.app.mvp.ModelLayer.entity.JobPosition;
import com.meltezo.android.app.mvp.ModelLayer.entity.Region;
import com.meltezo.android.app.util.AnimationUtils;

import lombok.AccessLevel;
import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;
import lombok.experimental.Wither;

@Data
@AllArgsConstructor
@NoArgsConstructor(access = AccessLevel.PACKAGE)
@Builder
@Wither
public class ViewState {
  Region region;
  /**
   * A primitive, so an instance built with the no-argument constructor starts at 0.
   */
  int searchType;
  JobPosition selectedJobPosition;
  Field selectedField;
  GenderType selectedGenderType;
  ContractType selectedContractType;
  String searchQuery;
  AnimationUtils.RevealAnimationSetting revealAnimationSetting;

}
