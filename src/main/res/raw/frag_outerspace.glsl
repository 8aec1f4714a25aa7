precision mediump float;
uniform vec2 uResolution;
uniform vec2 uOffset;
void main() {
    gl_FragColor = vec4((gl_FragCoord.xy + uOffset) / uResolution, 0.5, 1.0);
}
