/*
 * Pairs a string code with its description and gets its logo string by passing itself to
 * CodeDescriptors.describe.
 */
package com.meltezo.android.app.mvp.ModelLayer.entity;

import com.meltezo.android.app.base.CodeDescriptor;
import com.meltezo.android.app.base.CodeDescriptors;

import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

@Getter
@Setter
@NoArgsConstructor
public class ContractType implements CodeDescriptor {

    String des;
    String cod;

    /**
     * Takes cod first, then des.
     */
    public ContractType(String cod, String des) {
        this.cod = cod;
        this.des = des;
    }

    public String getLogo(){
        return CodeDescriptors.describe(this);
    }
}
