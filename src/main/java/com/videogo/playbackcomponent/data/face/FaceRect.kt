package com.videogo.playbackcomponent.data.face

/** Where a face sits in its picture, as fractions of the picture's size. */
class FaceRect {
    var x: Double = 0.0
    var y: Double = 0.0
    var width: Double = 0.0
    var height: Double = 0.0
}
