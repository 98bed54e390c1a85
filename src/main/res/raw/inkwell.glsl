precision mediump float;
varying highp vec2 textureCoordinate;
uniform sampler2D inputImageTexture;

// black and white
void main() {
    vec4 color = texture2D(inputImageTexture, textureCoordinate);
    vec3 s = color.rgb;
    float l = dot(s, vec3(0.299, 0.587, 0.114));
    vec3 c = vec3(l);
    gl_FragColor = vec4(clamp(c, 0.0, 1.0), color.a);
}
