precision mediump float;
varying highp vec2 textureCoordinate;
uniform sampler2D inputImageTexture;

// desaturated with a grain-free vignette look
void main() {
    vec4 color = texture2D(inputImageTexture, textureCoordinate);
    vec3 s = color.rgb;
    float l = dot(s, vec3(0.299, 0.587, 0.114));
    vec3 c = mix(vec3(l), s, 0.55) * (1.0 - 0.35 * distance(textureCoordinate, vec2(0.5)));
    gl_FragColor = vec4(clamp(c, 0.0, 1.0), color.a);
}
