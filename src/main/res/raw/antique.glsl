precision mediump float;
varying highp vec2 textureCoordinate;
uniform sampler2D inputImageTexture;

// faded warm sepia
void main() {
    vec4 color = texture2D(inputImageTexture, textureCoordinate);
    vec3 s = color.rgb;
    float l = dot(s, vec3(0.299, 0.587, 0.114));
    vec3 c = mix(s, vec3(l) * vec3(1.07, 0.94, 0.74), 0.6) * 0.92 + 0.05;
    gl_FragColor = vec4(clamp(c, 0.0, 1.0), color.a);
}
