/*
 * Unlike BaseResponse, body here can be any shape, an object or a list, as the type argument
 * decides. Gson fills the private fields by reflection, and only getters are exposed.
 */
package com.norsalin.employer.model;

import com.google.gson.annotations.SerializedName;

/**
 * 接口返回的通用结构：head {code, message}，数据在 body 中，类型由 T 指定。
 */
public class BaseJsonEntity<T> {
    private Head head;
    @SerializedName("body")
    private T entityClass;

    public Head getHead() {
        return head;
    }

    public T getEntityClass() {
        return entityClass;
    }

    /**
     * 服务器的提示信息，即 head 中的 message
     */
    public String getMessage() {
        // Throws NullPointerException when the reply had no head, so call getHead() and check it
        // first on replies that may lack one.
        return head.getMessage();
    }

    public static class Head {
        private String code;
        private String message;

        public String getCode() {
            return code;
        }

        public String getMessage() {
            return message;
        }
    }
}
