package com.norsalin.employer.http;

import java.util.List;

/**
 * Gson form of the server's answer: {"head":{"code","message"},"body":[...]}.
 */
public class BaseResponse<T> {

    private Head head;
    private List<T> body;

    public Head getHead() {
        return head;
    }

    public List<T> getBody() {
        return body;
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
