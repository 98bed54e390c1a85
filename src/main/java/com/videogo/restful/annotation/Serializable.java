package com.videogo.restful.annotation;

public @interface Serializable {
}
