precision mediump float;
varying highp vec2 textureCoordinate;
uniform sampler2D inputImageTexture;

// warm pink, low contrast
void main() {
    vec4 color = texture2D(inputImageTexture, textureCoordinate);
    vec3 s = color.rgb;
    float l = dot(s, vec3(0.299, 0.587, 0.114));
    vec3 c = (s - 0.5) * 0.85 + 0.5 + vec3(0.08, 0.02, -0.02);
    gl_FragColor = vec4(clamp(c, 0.0, 1.0), color.a);
}
