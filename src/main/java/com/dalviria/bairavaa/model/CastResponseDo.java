/*
 * Gson target for the cast answer; castList stays null when the key is absent.
 */
package com.dalviria.bairavaa.model;

import java.util.List;

public class CastResponseDo {

    private List<CastDo> castList;

    public List<CastDo> getCastList() {
        return castList;
    }
}
