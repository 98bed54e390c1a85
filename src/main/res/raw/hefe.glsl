precision mediump float;
varying highp vec2 textureCoordinate;
uniform sampler2D inputImageTexture;

// warm, saturated, vignetted
void main() {
    vec4 color = texture2D(inputImageTexture, textureCoordinate);
    vec3 s = color.rgb;
    float l = dot(s, vec3(0.299, 0.587, 0.114));
    vec3 c = mix(vec3(l), s, 1.3) * vec3(1.05, 1.0, 0.9) * (1.0 - 0.5 * distance(textureCoordinate, vec2(0.5)));
    gl_FragColor = vec4(clamp(c, 0.0, 1.0), color.a);
}
