package com.videogo.model.v3.smart;

public class SceneDevice {
}
