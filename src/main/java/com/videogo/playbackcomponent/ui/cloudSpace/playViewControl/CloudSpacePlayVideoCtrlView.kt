package com.videogo.playbackcomponent.ui.cloudSpace.playViewControl

//云空间播放控制view
class CloudSpacePlayVideoCtrlView
