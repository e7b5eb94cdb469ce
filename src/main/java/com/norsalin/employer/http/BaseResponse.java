/*
 * Gson fills the private fields by reflection and only getters are exposed. Parse with the full
 * generic type, for example through a TypeToken, or body elements come back as maps; head or body
 * stays null when its key is absent.
 */
package com.norsalin.employer.http;

import com.norsalin.employer.model.BaseJsonEntity;

import java.util.List;

/**
 * Gson form of the server's answer: {"head":{"code","message"},"body":[...]}.
 */
public class BaseResponse<T> {

    private BaseJsonEntity.Head head;
    private List<T> body;

    public BaseJsonEntity.Head getHead() {
        return head;
    }

    public List<T> getBody() {
        return body;
    }
}
