/*
 * Pairs a token with a CreateOrderRequest held as fusionOrderRequestDto, with plain accessors and
 * a toString for text output.
 */
package com.elbevio.america.activity.mvp.usercenter.model;

import java.io.Serializable;

public class OrderRequestBean implements Serializable {

    private String token;
    private CreateOrderRequest fusionOrderRequestDto;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public CreateOrderRequest getFusionOrderRequestDto() {
        return fusionOrderRequestDto;
    }

    public void setFusionOrderRequestDto(CreateOrderRequest fusionOrderRequestDto) {
        this.fusionOrderRequestDto = fusionOrderRequestDto;
    }

    @Override
    public String toString() {
        // Output looks like OrderRequestBean{token='abc', fusionOrderRequestDto=...}, where the
        // nested part comes from CreateOrderRequest's own toString. Null fields print as null.
        return "OrderRequestBean{" +
                "token='" + token + '\'' +
                ", fusionOrderRequestDto=" + fusionOrderRequestDto +
                '}';
    }
}
